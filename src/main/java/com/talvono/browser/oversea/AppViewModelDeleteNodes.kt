package com.talvono.browser.oversea

import android.content.Context
import com.talvono.browser.oversea.ext.components
import mozilla.components.concept.storage.BookmarkNode

/** Deletes each node from the bookmarks storage by its guid, in the set's order. */
internal suspend fun deleteBookmark(nodes: Set<BookmarkNode>, context: Context) {
    nodes.forEach { node ->
        context.components.core.bookmarksStorage.deleteNode(node.guid)
    }
}
