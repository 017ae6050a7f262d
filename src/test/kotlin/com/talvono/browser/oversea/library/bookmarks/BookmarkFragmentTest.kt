package com.talvono.browser.oversea.library.bookmarks

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ids.BookmarkArgs
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.talvono.browser.oversea.AppStart.findShown

/** The bookmark list (BookmarkFragment): its rows, a folder opened and left with back, a bookmark opened in the browser. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BookmarkFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(root: View, text: String): View {
        repeat(100) { findShown(root, text)?.let { return it }; Thread.sleep(20); idle() }
        throw AssertionError("'$text' not shown")
    }

    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)

    @Test
    fun aFolderOpensBackLeavesItAndABookmarkOpensInTheBrowser() {
        val home = AppStart.launch()
        val storage = home.components.core.bookmarksStorage
        val folder = runBlocking {
            storage.addItem("mobile______", "https://one.test/", "One page", null)
            storage.addFolder("mobile______", "Travel")
        }
        runBlocking { storage.addItem(folder, "https://two.test/", "Two page", null) }
        val nav = AppStart.navHost(home).navController
        nav.navigate(BookmarkArgs())
        idle()
        assertEquals(R.id.bookmarkFragment, nav.currentDestination!!.id)
        val root = home.window.decorView

        tap(waitFor(root, "Travel"))
        tap(waitFor(root, "Two page"))
        assertEquals(R.id.browserFragment, nav.currentDestination!!.id)
        assertEquals("https://two.test/", home.components.core.store.state.selectedTab!!.content.url)

        // The list opens again in the folder last shown; back goes up to its parent.
        nav.navigate(BookmarkArgs())
        idle()
        waitFor(root, "Two page")
        home.onBackPressedDispatcher.onBackPressed()
        tap(waitFor(root, "One page"))
        assertEquals("https://one.test/", home.components.core.store.state.selectedTab!!.content.url)
    }
}
