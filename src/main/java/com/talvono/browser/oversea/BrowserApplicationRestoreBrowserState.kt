/*
 * Restores saved tabs, skipping those older than the timeout set in settings, then keeps the
 * session saved every 2000 ms in the foreground, on going to background and on session changes.
 */
package com.talvono.browser.oversea

import com.talvono.browser.oversea.ext.settings
import mozilla.components.browser.session.storage.AutoSave

internal suspend fun BrowserApplication.restoreBrowserState() {
    val store = components.core.store

    val sessionStorage = components.core.sessionStorage
    val restoreUseCase = components.useCases.tabsUseCases.restore
    val settings = settings()
    // Tabs older than the chosen timeout are not restored
    val tabTimeout = when {
        // The first set flag wins: one day is 86400000 ms, one week is 604800000 ms, and one month
        // is 2628000000 ms, about 30.4 days. With no flag set, Long.MAX_VALUE puts no age limit on
        // tabs.
        settings.closeTabsAfterOneDay -> 86400000L
        settings.closeTabsAfterOneWeek -> 604800000L
        settings.closeTabsAfterOneMonth -> 2628000000L
        else -> Long.MAX_VALUE
    }
    restoreUseCase(sessionStorage, tabTimeout)

    AutoSave(store, sessionStorage, 2000L)
        .periodicallyInForeground()
        .whenGoingToBackground()
        .whenSessionsChange()
}
