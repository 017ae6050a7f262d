/*
 * Deletes each given bookmark node from bookmark storage by its guid, one after another in the
 * set's insertion order.
 */
package com.talvono.browser.oversea

import mozilla.components.concept.storage.BookmarkNode as BookmarkSite

internal suspend fun AppViewModel.deleteBookmarkSites(
    bookmarkSites: LinkedHashSet<BookmarkSite>
) {
    bookmarkSites.forEach { item ->
        application.components.core.bookmarksStorage.deleteNode(item.guid)
    }
}
