/*
 * Checks the bookmark editor reached from the browser's bottom-bar menu on a page that is
 * bookmarked once in the shared storage. openEditor seeds that bookmark, opens the page from a
 * view showing "Wikipedia", taps the menu's edit-bookmark entry and waits for the editor's fields.
 * Tests then change fields, the parent folder or delete, and read the result back from
 * bookmarksStorage once the browser is the destination again. An @After step removes bookmarks for
 * both addresses used, so each test starts with none.
 */
package com.talvono.browser.oversea.library.bookmarks.edit

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ids.BookmarkArgs
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.BrowserFragment
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.talvono.browser.oversea.AppStart.find

/** The bookmark editor (EditBookmarkFragment), opened by the browser menu on a bookmarked page: save and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class EditBookmarkFragmentTest {
    /**
     * The page every test bookmarks; moved is the address the save test writes in its place, and
     * both are cleared after each test.
     */
    private val url = "https://www.wikipedia.org/"
    private val moved = "https://en.wikipedia.org/"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)

    /**
     * Retries the condition up to 100 times, sleeping 20 ms and idling the main looper between
     * tries, then fails.
     */
    private fun until(condition: () -> Boolean) {
        repeat(100) { if (condition()) return; Thread.sleep(20); idle() }
        throw AssertionError("condition not reached")
    }

    /** The browser on the bookmarked page, its menu's bookmark entry tapped: the editor, its fields filled. */
    private fun openEditor(home: HomeActivity, title: String, folder: String = "mobile______"): View {
        // The places database outlives a test: the page is bookmarked once.
        val storage = home.components.core.bookmarksStorage
        // Deleting existing bookmarks for url before adding one keeps exactly one, in the given
        // folder, so the menu offers edit rather than add.
        runBlocking { storage.getBookmarksWithUrl(url).forEach { storage.deleteNode(it.guid) }; storage.addItem(folder, url, title, null) }
        tap(find(home.window.decorView, "Wikipedia")!!)
        val nav = AppStart.navHost(home).navController
        AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding.bottomBar.menuButton.performClick()
        idle()
        val menu = ShadowDialog.getLatestDialog()
        // The latest dialog is the browser menu just opened; its edit-bookmark entry leads to the
        // editor.
        tap(find(menu.window!!.decorView, home.getString(R.string.browser_menu_edit_bookmark))!!)
        until { nav.currentDestination!!.id == R.id.bookmarkEditFragment }
        // The menu closes as the editor opens.
        assertFalse(menu.isShowing)
        val editor = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<EditBookmarkFragment>().single().requireView()
        // The editor loads its fields asynchronously, so this waits for the title to appear before
        // returning the editor view.
        until { find(editor, title) != null }
        return editor
    }

    /** The places database outlives a test: other tests bookmark this page afresh. */
    @After
    fun forgetThePage() {
        val storage = RuntimeEnvironment.getApplication().components.core.bookmarksStorage
        // Uses the application's components because no activity reference is kept past the test.
        runBlocking { listOf(url, moved).forEach { storage.getBookmarksWithUrl(it).forEach { storage.deleteNode(it.guid) } } }
    }

    private fun bookmarks(home: HomeActivity) = runBlocking { home.components.core.bookmarksStorage.getBookmarksWithUrl(url) }

    @Test
    fun saveWritesTheNewTitleAndAddress() {
        val home = AppStart.launch()
        // In a folder of the user's named like a desktop root: the editor shows the user's name.
        val editor = openEditor(home, "Wiki", runBlocking { home.components.core.bookmarksStorage.addFolder("mobile______", "menu") })
        until { find(editor, home.getString(R.string.bookmark_parent_folder, "menu")) != null }
        val field = find(editor, "Wiki") as EditText
        field.setText("Free encyclopedia")
        // The keyboard's Enter key puts no line into the one-line name.
        field.setSelection(field.length())
        // Enter is sent with the caret at the end of the name; the saved title must still be
        // exactly "Free encyclopedia".
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { field.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER)) }
        (find(editor, url) as EditText).setText(moved)
        tap(find(editor, home.getString(android.R.string.ok))!!)
        until { AppStart.navHost(home).navController.currentDestination!!.id == R.id.browserFragment }
        // The bookmark is now found under the new address, with the new title.
        assertEquals(listOf("Free encyclopedia"), runBlocking { home.components.core.bookmarksStorage.getBookmarksWithUrl(moved) }.map { it.title })
    }

    /** The list's last shown folder (its shared state) is no destination: the edited bookmark stays where it was. */
    @Test
    fun saveKeepsTheBookmarkInItsFolderAfterTheListShowedAnother() {
        val home = AppStart.launch()
        val folder = runBlocking { home.components.core.bookmarksStorage.addFolder("mobile______", "Reading") }
        AppStart.navHost(home).navController.navigate(BookmarkArgs())
        idle()
        until { find(home.window.decorView, "Reading") != null }
        // Opening "Reading" in the list makes it the list's last shown folder before the list is
        // left.
        tap(find(home.window.decorView, "Reading")!!)
        AppStart.navHost(home).navController.popBackStack()
        idle()
        val editor = openEditor(home, "Wiki")
        tap(find(editor, home.getString(android.R.string.ok))!!)
        until { AppStart.navHost(home).navController.currentDestination!!.id == R.id.browserFragment }
        assertEquals(listOf("mobile______"), bookmarks(home).map { it.parentGuid })
        // The bookmark's parent stays "mobile______" and "Reading" stays empty.
        assertEquals(0, runBlocking { home.components.core.bookmarksStorage.getTree(folder) }!!.children!!.size)
    }

    /** A folder picked, then the picker opened again and left with Back: the picked folder stays the destination. */
    @Test
    fun aPickedFolderOutlivesASecondLookAtThePicker() {
        val home = AppStart.launch()
        val folder = runBlocking { home.components.core.bookmarksStorage.addFolder("mobile______", "Picked") }
        openEditor(home, "Wiki")
        fun editor() = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<EditBookmarkFragment>().single().requireView() as ViewGroup
        val picked = home.getString(R.string.bookmark_parent_folder, "Picked")
        // The editor's third child is its parent-folder row; tapping it opens the folder picker.
        tap(editor().getChildAt(2))
        until { find(home.window.decorView, "Picked") != null }
        tap(find(home.window.decorView, "Picked")!!)
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        until { find(editor(), picked) != null }
        tap(editor().getChildAt(2))
        // The picker is opened a second time and left with back without a tap, and the editor must
        // still name "Picked".
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        until { find(editor(), picked) != null }
        tap(find(editor(), home.getString(android.R.string.ok))!!)
        until { AppStart.navHost(home).navController.currentDestination!!.id == R.id.browserFragment }
        // Saved, the bookmark's parent is the guid of "Picked".
        assertEquals(listOf(folder), bookmarks(home).map { it.parentGuid })
    }

    @Test
    fun deleteAsksFirstThenRemovesTheBookmark() {
        val home = AppStart.launch()
        val editor = openEditor(home, "Wiki")
        tap(find(editor, home.getString(R.string.bookmark_delete))!!)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { AppStart.navHost(home).navController.currentDestination!!.id == R.id.browserFragment }
        // No bookmark for url remains after the editor returns to the browser.
        assertNull(bookmarks(home).firstOrNull())
    }
}
