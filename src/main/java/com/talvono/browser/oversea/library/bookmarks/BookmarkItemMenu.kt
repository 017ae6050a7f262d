package com.talvono.browser.oversea.library.bookmarks

/**
 * The menu of one bookmark row; each entry reports its [Item] to [onItemTapped].
 */
class BookmarkItemMenu(@JvmField val onItemTapped: (Item) -> Unit) {
    enum class Item {
        Edit,
        Copy,
        Share,
        OpenInNewTab,
        OpenInPrivateTab,
        OpenAllInNewTabs,
        OpenAllInPrivateTabs,
        Delete,
    }
}
