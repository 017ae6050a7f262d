/*
 * Asks the browsers provider for its list at startup and drops the result.
 */
package com.talvono.browser.oversea

import app.support3.BrowsersProvider

internal fun BrowserApplication.warmBrowsersCache() {
    BrowsersProvider.getBrowsers(this)
}
