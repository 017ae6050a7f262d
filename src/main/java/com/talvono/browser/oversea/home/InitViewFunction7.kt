/*
 * Opens browser search from the home fragment, then tags the analytics session as a home search
 * click.
 */
package com.talvono.browser.oversea.home

import app.analytics.Analytics.analytics

internal class InitViewFunction7(private val fragment: HomeFragment): Function0<Unit> {

    override fun invoke() {
        fragment.clickNavigateToBrowserSearch()
        analytics.setSessionName("click_home_search")
    }
}
