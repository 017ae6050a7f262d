package com.talvono.browser.oversea

/**
 * Where a request to open the browser comes from.
 */
enum class BrowserDirection {
    FromGlobal,
    FromHome,
    FromEditShortcuts,
    FromBrowserSearchDialog,
    FromHistorySearchDialog,
    FromBookmarkSearchDialog,
    FromQr,
}
