package com.talvono.browser.oversea

import app.analytics.Analytics
import com.talvono.browser.oversea.home.HomeFragment

/*
 * The body of one case of a merged lambda class that RestoreCompleteCollector names: that class
 * also holds cases of screens and library internals that cannot build, so the collector calls the
 * case body itself.
 */

/**
 * app.eldania.ActionThunkA case 19: the home tip's button reopens the last unclosed page in the
 * browser (only when the host is a HomeActivity) and names the analytics session.
 */
internal fun openLastPage(fragment: HomeFragment): () -> Unit = {
    val activity = fragment.activity
    if (activity is HomeActivity) {
        activity.openToBrowser(BrowserDirection.FromGlobal, null)
    }
    Analytics.analytics.setSessionName("click_home_last_unclosed_button")
}
