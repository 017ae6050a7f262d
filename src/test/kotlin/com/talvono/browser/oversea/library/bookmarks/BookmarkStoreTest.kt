package com.talvono.browser.oversea.library.bookmarks

import bookmarkstore.BookmarkFragmentStore
import com.talvono.browser.oversea.BrowserApplication
import kotlinx.coroutines.runBlocking
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bookmark list: a folder less its pending deletions reaches the store and the adapter's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class BookmarkStoreTest {
    private fun node(guid: String, type: BookmarkNodeType) =
        BookmarkNode(type, guid, "folder", null, guid, if (type == BookmarkNodeType.ITEM) "https://$guid.example/" else null, 0L, children = null)

    @Test
    fun aFolderLessPendingNodesIsShown() {
        val kept = node("kept", BookmarkNodeType.ITEM)
        val removed = node("removed", BookmarkNodeType.ITEM)
        val sub = node("sub", BookmarkNodeType.FOLDER)
        val folder = node("folder", BookmarkNodeType.FOLDER).copy(children = listOf(kept, removed, sub))
        val store = BookmarkFragmentStore(BookmarkFragmentState(null))

        runBlocking { store.dispatch(BookmarkFragmentAction.UpdateTree(folder - setOf(removed))).join() }

        assertEquals(listOf(kept, sub), store.state.tree?.children)
        assertFalse(store.state.isLoading)

        val foldersOnly = BookmarkAdapter(RuntimeEnvironment.getApplication(), true)
        foldersOnly.submitList(store.state.tree?.children)
        assertEquals(1, foldersOnly.itemCount)
        assertEquals(sub, foldersOnly.currentList[0])
    }
}
