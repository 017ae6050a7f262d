/*
 * Drives the bookmark list through a launched HomeActivity under Robolectric, seeding the places
 * bookmark storage with runBlocking calls and then acting on views found by their shown text. Each
 * test reaches the list by navigating with BookmarkArgs, taps rows, menus and dialogs, and checks
 * the nav destination, the browser store's tabs or the storage afterwards. Work queued on the main
 * looper only runs when idle() or idleFor() is called, so every UI step is followed by one of
 * these or by a polling wait. The storage is shared across tests, so several tests first empty the
 * "mobile______" folder before relying on row order or on the last row.
 */
package com.talvono.browser.oversea.library.bookmarks

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import app.ids.BookmarkArgs
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.selector.selectedTab
import java.time.Duration
import com.talvono.browser.oversea.library.LibrarySiteItemView
import com.talvono.browser.oversea.library.bookmarks.addfolder.AddBookmarkFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import com.talvono.browser.oversea.AppStart.findShown

/**
 * The bookmark list (BookmarkFragment): its rows, a folder opened and left with back, a bookmark
 * opened in the browser, and found by the menu's search; a folder made and a bookmark moved into it; rows selected and deleted (also when the list is left within the undo time); a
 * row's menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BookmarkFragmentTest {
    /**
     * Runs every task already due on the paused main looper without moving its clock; timed tasks
     * such as the undo delay need idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 100 times, sleeping 20 ms and idling between tries, so background loads get
     * about 2 s in all before the AssertionError.
     */
    private fun waitFor(root: View, text: String): View {
        repeat(100) { findShown(root, text)?.let { return it }; Thread.sleep(20); idle() }
        throw AssertionError("'$text' not shown")
    }

    /**
     * Climbs from the found text view to its nearest clickable ancestor, since the text itself is
     * often not the click target; a view tree with no clickable ancestor ends in a failed cast at
     * the root.
     */
    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)

    @Test
    fun aFolderOpensBackLeavesItAndABookmarkOpensInTheBrowser() {
        val home = AppStart.launch()
        val storage = home.components.core.bookmarksStorage
        // The block's value is the last call's, so folder holds the guid of the new "Travel"
        // folder.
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

        // Opening the folder shows its child; tapping that bookmark must switch to the browser and
        // load its address in the selected tab.
        tap(waitFor(root, "Travel"))
        tap(waitFor(root, "Two page"))
        assertEquals(R.id.browserFragment, nav.currentDestination!!.id)
        assertEquals("https://two.test/", home.components.core.store.state.selectedTab!!.content.url)

        // The list opens again in the folder last shown; back goes up to its parent.
        nav.navigate(BookmarkArgs())
        // The list reopens inside "Travel", so back must climb to the parent folder, where "One
        // page" lives.
        idle()
        waitFor(root, "Two page")
        home.onBackPressedDispatcher.onBackPressed()
        tap(waitFor(root, "One page"))
        assertEquals("https://one.test/", home.components.core.store.state.selectedTab!!.content.url)

        // A folder picked in an editor left unsaved is not where the list next opens.
        val guid = runBlocking { storage.getBookmarksWithUrl("https://one.test/") }.single().guid
        // Opens the editor for "One page"; its parent-folder row first names the bookmarks root.
        nav.navigate(app.ids.BookmarkEditArgs(guid))
        idle()
        tap(waitFor(root, home.getString(R.string.bookmark_parent_folder, home.getString(R.string.library_bookmarks))))
        tap(waitFor(root, "Travel"))
        // Back from the picker returns to the editor, whose row now names "Travel"; the second
        // back leaves the editor without saving.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        waitFor(root, home.getString(R.string.bookmark_parent_folder, "Travel"))
        home.onBackPressedDispatcher.onBackPressed()
        nav.navigate(BookmarkArgs())
        idle()
        // The list opens where "One page" is shown, so the unsaved pick did not change the list's
        // last folder.
        waitFor(root, "One page")
    }

    @Test
    fun aBookmarkInADesktopFolderIsReachedThroughDesktopBookmarksWhichHasNoMenuAndBackReturnsToTheList() {
        val home = AppStart.launch()
        // The places database outlives a test: other tests' bookmarks go, so the list's last row shows.
        runBlocking {
            val storage = home.components.core.bookmarksStorage
            // Removes every top-level child of "mobile______" so the fixed desktop folder rows are
            // not pushed out of view by earlier tests' bookmarks.
            storage.getTree("mobile______", false)?.children.orEmpty().forEach { storage.deleteNode(it.guid) }
            storage.addItem("toolbar_____", "https://bar.test/", "Bar page", null)
        }
        AppStart.navHost(home).navController.navigate(BookmarkArgs())
        idle()
        val root = home.window.decorView
        // A fixed folder has no menu (it can't be edited or deleted).
        assertEquals(View.GONE, row(root, home.getString(R.string.bookmark_root_desktop)).overflowView.visibility)
        // Desktop bookmarks, then the toolbar folder inside it, shows the bookmark added to
        // "toolbar_____".
        tap(waitFor(root, home.getString(R.string.bookmark_root_desktop)))
        tap(waitFor(root, home.getString(R.string.bookmark_root_toolbar)))
        waitFor(root, "Bar page")
        home.onBackPressedDispatcher.onBackPressed()
        // Two backs climb from the toolbar folder to Desktop bookmarks and then to the top of the
        // list, staying on bookmarkFragment.
        home.onBackPressedDispatcher.onBackPressed()
        waitFor(root, home.getString(R.string.bookmark_root_desktop))
        assertEquals(R.id.bookmarkFragment, AppStart.navHost(home).navController.currentDestination!!.id)

        // A folder made while Desktop bookmarks is shown goes to the mobile root, where the list shows it.
        tap(waitFor(root, home.getString(R.string.bookmark_root_desktop)))
        waitFor(root, home.getString(R.string.bookmark_root_toolbar))
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_add_folder))
        idle()
        // The add-folder screen is found among the nav host's fragments; single() also asserts
        // that only one is open.
        val addFolder = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<AddBookmarkFolderFragment>().single().requireView()
        // Its parent row names the bookmarks root, not Desktop bookmarks, although the list was
        // showing Desktop bookmarks.
        waitFor(addFolder, home.getString(R.string.bookmark_parent_folder, home.getString(R.string.library_bookmarks)))
        ((addFolder as ViewGroup).getChildAt(0) as EditText).setText("Desk")
        // The folder's name goes into the first child of the add-folder view, its EditText, before
        // OK saves it.
        tap(waitFor(addFolder, home.getString(android.R.string.ok)))
        home.onBackPressedDispatcher.onBackPressed()
        // row() waits for "Desk", so the new folder must appear on the list after back.
        row(root, "Desk")
    }

    /** The add-folder screen's picker marks the folder the list showed, also when that folder holds a folder of its own. */
    @Test
    fun theFolderPickerMarksTheShownFolderThatHoldsAnotherFolder() {
        val home = AppStart.launch()
        val storage = home.components.core.bookmarksStorage
        val outer = runBlocking { storage.addFolder("mobile______", "Marked outer") }
        runBlocking { storage.addFolder(outer, "Marked inner") }
        AppStart.navHost(home).navController.navigate(BookmarkArgs())
        idle()
        val root = home.window.decorView
        tap(waitFor(root, "Marked outer"))
        waitFor(root, "Marked inner")
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_add_folder))
        idle()
        // The add-folder screen's parent row names "Marked outer"; tapping it opens the picker,
        // where that folder's row is activated and its child's row is not.
        tap(waitFor(root, home.getString(R.string.bookmark_parent_folder, "Marked outer")))
        assertTrue(row(root, "Marked outer").isActivated)
        assertFalse(row(root, "Marked inner").isActivated)
    }

    /**
     * Walks up from the found text to its LibrarySiteItemView row so tests can read the row's
     * title, overflow view and activated state; text outside any such row ends in a failed cast.
     */
    private fun row(root: View, title: String): LibrarySiteItemView {
        var view = waitFor(root, title)
        while (view !is LibrarySiteItemView) view = view.parent as View
        return view
    }

    /** The list of the mobile root, with one bookmark per title added first (to a root the places database, which outlives a test, keeps empty of earlier tests' rows). */
    private fun openList(vararg titles: String): HomeActivity {
        val home = AppStart.launch()
        // Empties the top level of "mobile______" so only the rows added here are listed.
        runBlocking { home.components.core.bookmarksStorage.run { getTree("mobile______")?.children.orEmpty().forEach { deleteNode(it.guid) } } }
        runBlocking { titles.forEach { home.components.core.bookmarksStorage.addItem("mobile______", "https://${it.replace(' ', '-')}.test/", it, null) } }
        AppStart.navHost(home).navController.navigate(BookmarkArgs())
        idle()
        return home
    }

    /** A page bookmarked before it had a title (the menu saves an empty one) is listed under its address. */
    @Test
    fun theShownFolderComesBackWhenTheAppIsRebuiltInANewProcess() {
        val home = AppStart.launch()
        val storage = home.components.core.bookmarksStorage
        // Each addFolder returns the new folder's guid, so the chain builds "Kept outer" > "Kept
        // inner" > "Deep page".
        runBlocking { storage.addItem(storage.addFolder(storage.addFolder("mobile______", "Kept outer"), "Kept inner"), "https://deep.test/", "Deep page", null) }
        AppStart.navHost(home).navController.navigate(BookmarkArgs())
        idle()
        tap(waitFor(home.window.decorView, "Kept outer"))
        tap(waitFor(home.window.decorView, "Kept inner"))
        waitFor(home.window.decorView, "Deep page")
        // Android ended the process in the background: the screens are rebuilt from their saved state alone.
        val saved = android.os.Bundle()
        // Saving the state after pause and stop, then building a new HomeActivity from that
        // bundle, leaves only saved state to restore the list; it must reopen inside "Kept inner".
        AppStart.controller.pause().stop().saveInstanceState(saved)
        val again = org.robolectric.Robolectric.buildActivity(HomeActivity::class.java).setup(saved).get()
        waitFor(again.window.decorView, "Deep page")
    }

    @Test
    fun aBookmarkWithNoTitleShowsItsAddress() {
        val home = openList()
        // An empty title is stored as given; navigating again makes the list reload and show the
        // new row.
        runBlocking { home.components.core.bookmarksStorage.addItem("mobile______", "https://untitled.test/", "", null) }
        AppStart.navHost(home).navController.navigate(BookmarkArgs())
        idle()
        // The row is found by its address and its title view shows that address in place of the
        // empty title.
        assertEquals("https://untitled.test/", row(home.window.decorView, "https://untitled.test/").titleView.text.toString())
        // Deleted, its bar names it by the address too.
        row(home.window.decorView, "https://untitled.test/").performLongClick()
        idle()
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_menu_delete_button))
        idle()
        assertTrue(findShown(home.window.decorView, home.getString(R.string.bookmark_deleted_snackbar, "https://untitled.test/")) != null)
    }

    @Test
    fun theMenuMakesAFolderAndTheEditorMovesABookmarkIntoIt() {
        val home = openList("Mover page")
        val root = home.window.decorView
        val nav = AppStart.navHost(home).navController
        // Waiting for the row means the list has loaded before its menu is used.
        row(root, "Mover page")
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_add_folder))
        idle()
        val addFolder = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<AddBookmarkFolderFragment>().single().requireView()
        ((addFolder as ViewGroup).getChildAt(0) as EditText).setText("Trips")
        tap(waitFor(addFolder, home.getString(android.R.string.ok)))
        // After OK, the test waits until the navigation has returned to the list, where "Trips"
        // must be shown.
        AppStart.until { nav.currentDestination!!.id == R.id.bookmarkFragment }
        row(root, "Trips")

        // The row menu's edit entry, the editor's folder row, the picker's new folder, back.
        row(root, "Mover page").overflowView.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's item ids are the BookmarkItemMenu.Item ordinals, so the Edit entry is looked
        // up by its ordinal.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(BookmarkItemMenu.Item.Edit.ordinal))
        idle()
        // The editor's parent-folder row opens the folder picker, which must be the destination
        // before "Trips" is chosen.
        tap(waitFor(root, home.getString(R.string.bookmark_parent_folder, home.getString(R.string.library_bookmarks))))
        assertEquals(R.id.bookmarkSelectFolderFragment, nav.currentDestination!!.id)
        tap(waitFor(root, "Trips"))
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        waitFor(root, home.getString(R.string.bookmark_parent_folder, "Trips"))
        // Back from the picker leaves the editor showing "Trips"; OK then saves the move.
        tap(waitFor(root, home.getString(android.R.string.ok)))
        AppStart.until { nav.currentDestination!!.id == R.id.bookmarkFragment }
        // The list is back in the folder it showed, not in the one picked.
        row(root, "Trips")
        val moved = runBlocking { home.components.core.bookmarksStorage.getBookmarksWithUrl("https://Mover-page.test/") }.single()
        assertEquals("Trips", runBlocking { home.components.core.bookmarksStorage.getBookmark(moved.parentGuid!!) }!!.title)
        // The folder it left keeps no gap: a bookmark added next comes last.
        runBlocking { home.components.core.bookmarksStorage.addItem("mobile______", "https://later.test/", "Later page", null) }
        // After the move the root holds "Trips" then "Later page": the bookmark added next sits
        // right after the remaining child.
        assertEquals(listOf("Trips", "Later page"), runBlocking { home.components.core.bookmarksStorage.getTree("mobile______") }!!.children!!.map { it.title })
    }

    @Test
    fun twoSelectedBookmarksAreDeletedAfterTheUndoTime() {
        val home = openList("Gone one", "Gone two", "Kept three")
        val root = home.window.decorView
        // A long click starts selection on the first row; a plain click then adds the second, so
        // two are selected.
        row(root, "Gone one").performLongClick()
        idle()
        row(root, "Gone two").performClick()
        idle()
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_menu_delete_button))
        idle()
        // The deleted rows leave the list at once, while the storage still holds them during the
        // undo time.
        assertEquals(null, findShown(root, "Gone one"))
        // Moves the main looper's clock 4 s ahead so the undo time runs out and the delayed delete
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val storage = home.components.core.bookmarksStorage
        AppStart.until { runBlocking { storage.getBookmarksWithUrl("https://Gone-two.test/") }.isEmpty() }
        assertTrue(runBlocking { storage.getBookmarksWithUrl("https://Gone-one.test/") }.isEmpty())
        // Only the two selected bookmarks go; the unselected one is still stored once.
        assertEquals(1, runBlocking { storage.getBookmarksWithUrl("https://Kept-three.test/") }.size)
    }

    @Test
    fun aSelectedFolderAndBookmarkAreDeletedOnceConfirmedAndCancelKeepsThemPicked() {
        val home = AppStart.launch()
        runBlocking { home.components.core.bookmarksStorage.run {
            getTree("mobile______")?.children.orEmpty().forEach { deleteNode(it.guid) }
            addItem(addFolder("mobile______", "Picked folder"), "https://inside.test/", "Inside", null)
            addItem("mobile______", "https://picked.test/", "Picked page", null)
        } }
        // The list is rebuilt from the emptied root with one folder, holding "Inside", and one
        // bookmark.
        AppStart.navHost(home).navController.navigate(BookmarkArgs()); idle()
        val root = home.window.decorView
        row(root, "Picked folder").performLongClick(); idle()
        row(root, "Picked page").performClick(); idle()
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_menu_delete_button)); idle()
        val question = ShadowDialog.getLatestDialog().window!!.decorView
        // With a folder among the selection, delete asks first; the message counts 2 items.
        assertEquals(home.getString(R.string.bookmark_delete_items_confirmation, 2), question.findViewById<TextView>(R.id.content).text.toString())
        question.findViewById<View>(R.id.negative).performClick(); idle()
        // Cancel closes the question without deleting, and both rows stay selected.
        assertTrue(row(root, "Picked folder").isActivated && row(root, "Picked page").isActivated)
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_menu_delete_button)); idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.positive).performClick()
        // Confirming removes both rows without any idleFor, so no undo delay holds them back here.
        AppStart.until { findShown(root, "Picked folder") == null && findShown(root, "Picked page") == null }
    }

    @Test
    fun aBookmarkDeletedJustBeforeTheListIsLeftIsDeletedAndItsBarGoes() {
        val home = openList("Left behind")
        val root = home.window.decorView
        row(root, "Left behind").performLongClick()
        idle()
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_menu_delete_button))
        idle()
        // Leaving the list right after the delete; the delete must still run once the clock passes
        // the undo time.
        AppStart.navHost(home).navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        AppStart.until { runBlocking { home.components.core.bookmarksStorage.getBookmarksWithUrl("https://Left-behind.test/") }.isEmpty() }
        // The deleted-bookmark bar naming "Left behind" is gone from the screen after the list is
        // left.
        assertEquals(null, findShown(root, home.getString(R.string.bookmark_deleted_snackbar, "Left behind")))
    }

    @Test
    fun theMenusSearchFindsABookmarkAndOpensIt() {
        val home = openList("Garden notes", "Kitchen notes")
        row(home.window.decorView, "Kitchen notes").performLongClick()
        idle()
        // Deleted just before the search opens, in its undo time: the search doesn't find it.
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_menu_delete_button))
        // "Kitchen notes" stays in storage during its undo time, yet the search opened next must
        // not list it.
        idle()
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_search_hint))
        idle()
        // The search dialog is a fragment of the nav host; its toolbar's url field is where
        // queries are typed.
        val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BookmarkSearchDialogFragment>().single()
        val window = dialog.dialog!!.window!!.decorView
        // Words typed and cleared at once: the slower lookup of the words shows nothing under the empty field.
        dialog.toolbarView.toolbar.edit.urlView.setText("garden")
        // The field is cleared right after "garden"; 20 idles of 20 ms let the slower lookup
        // finish, and it must not fill the empty field's results.
        dialog.toolbarView.toolbar.edit.urlView.setText("")
        repeat(20) { Thread.sleep(20); idle() }
        assertEquals(null, findShown(window, "Garden notes"))
        // An underscore typed is one, no stand-in for any letter ("garden-notes", "Garden notes").
        dialog.toolbarView.toolbar.edit.urlView.setText("garden_notes")
        repeat(20) { Thread.sleep(20); idle() }
        assertEquals(null, findShown(window, "Garden notes"))
        dialog.toolbarView.toolbar.edit.urlView.setText("notes")
        // "notes" matches both titles, but only "Garden notes" shows because "Kitchen notes" is
        // deleted.
        AppStart.until { findShown(window, "Garden notes") != null }
        assertEquals(null, findShown(window, "Kitchen notes"))
        tap(findShown(window, "Garden notes")!!)
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertEquals("https://Garden-notes.test/", home.components.core.store.state.selectedTab!!.content.url)
    }

    /** Open all on a selected folder and bookmark opens the bookmark and the folder's own. */
    @Test
    fun openAllOpensTheSelectedBookmarkAndTheSelectedFoldersOwn() {
        val home = openList("Alpha page")
        val storage = home.components.core.bookmarksStorage
        runBlocking { storage.addItem(storage.addFolder("mobile______", "Trips", null), "https://inner.test/", "Inner page", null) }
        // Popping and navigating again reloads the list so the folder added after openList is
        // shown.
        AppStart.navHost(home).navController.popBackStack()
        AppStart.navHost(home).navController.navigate(BookmarkArgs())
        idle()
        val root = home.window.decorView
        // The folder is selected by a long click and the bookmark added by a click; open all must
        // open "Alpha page" and the folder's "Inner page".
        row(root, "Trips").performLongClick()
        idle()
        row(root, "Alpha page").performClick()
        idle()
        assertTrue(shadowOf(home).clickMenuItem(R.string.bookmark_menu_open_all_in_tabs_button))
        // Tabs open asynchronously, so the test waits until the store holds both addresses, in any
        // order among other tabs.
        AppStart.until { home.components.core.store.state.tabs.map { it.content.url }.containsAll(listOf("https://Alpha-page.test/", "https://inner.test/")) }
        // Open all (not its private twin) opens normal tabs.
        assertTrue(home.components.core.store.state.tabs.filter { it.content.url in listOf("https://Alpha-page.test/", "https://inner.test/") }.none { it.content.private })
    }

    @Test
    fun theRowMenuOpensABookmarkInAPrivateTab() {
        val home = openList("private read")
        row(home.window.decorView, "private read").overflowView.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Picks the row menu's private-tab entry by its Item ordinal; the browser opens with a
        // private selected tab on the row's address.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(BookmarkItemMenu.Item.OpenInPrivateTab.ordinal))
        idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        val tab = home.components.core.store.state.selectedTab!!
        assertEquals("https://private-read.test/", tab.content.url)
        assertTrue(tab.content.private)
    }
}
