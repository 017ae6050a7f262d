/*
 * Robolectric tests that drive the home's shortcut editor. Each test starts the app through its
 * own launch, which first empties the shortcut database. It then opens the editor by clicking the
 * home tile titled key_bookmark_title6 and acts on the editor's pages. Finally it checks shortcut
 * storage, pinned top sites, the navigation destination or the selected tab. The click helper
 * climbs to a clickable ancestor and drains the main looper. The waitFor helper polls a getter
 * until it gives a non-null value, since storage writes and list updates land asynchronously.
 */
package com.talvono.browser.oversea.home.editshortcuts

import com.talvono.browser.oversea.AppStart
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AddShortcutDialog
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.talvono.browser.oversea.AppStart.find

/** The home grid's edit tile opens the shortcut editor; its add dialog refuses blank fields and stores a shortcut and the tile's remove icon drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class EditShortcutsTest {

    @Test
    fun editTileOpensEditorThatAddsAndRemovesAShortcut() {
        // launch, not AppStart.launch, so a shortcut left over from an earlier test cannot show up
        // here or fill the list.
        val home = launch()
        val host = AppStart.navHost(home)
        click(find(home.window.decorView, home.getString(R.string.key_bookmark_title6))!!)
        assertEquals(R.id.editShortcutsFragment, host.navController.currentDestination!!.id)
        val editor = host.childFragmentManager.fragments.filterIsInstance<EditShortcutsFragment>().single()

        AppStart.clickBarItem(home, "Add To Shortcuts")
        // The safe cast yields null while the latest dialog is some other one, so waitFor keeps
        // polling until the add dialog is shown.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AddShortcutDialog }
        // A blank address, then a blank name, is refused with the error of the one field still blank.
        dialog.findViewById<View>(R.id.add_shortcut_confirm)!!.performClick()
        // Both fields are empty on this first confirm, and only the address field's layout carries
        // an error.
        assertEquals(home.getString(R.string.add_shortcuts_error_url_empty), dialog.binding.inputLayout.error)
        dialog.binding.inputEditText.setText("https://example.com/")
        dialog.findViewById<View>(R.id.add_shortcut_confirm)!!.performClick()
        assertEquals(null, dialog.binding.inputLayout.error)
        assertEquals(home.getString(R.string.add_shortcuts_error_title_empty), dialog.binding.confirmLayout.error)
        dialog.binding.confirmEditText.setText("Example")
        dialog.findViewById<View>(R.id.add_shortcut_confirm)!!.performClick()
        val storage = home.components.core.storage
        // getShortcutsByUrl gives null until the write has finished, which makes it a ready-made
        // waitFor condition.
        val stored = waitFor { runBlocking { storage.getShortcutsByUrl("https://example.com/") } }
        assertEquals("Example", stored.title)
        // takeIf turns false into null, so waitFor can poll a Boolean check. The pin is checked
        // separately from the stored row.
        waitFor { runBlocking { home.components.core.topSites.getPinnedSites() }.any { it.url == "https://example.com/" }.takeIf { it } }

        // The stored shortcut's tile in the editor, and its remove icon.
        val tile = waitFor { find(editor.requireView(), "Example") }.parent as View
        // The title text's parent is taken as the tile, and its remove icon is looked up inside
        // it.
        tile.findViewById<View>(R.id.first_image_view).performClick()
        // Both go: the stored shortcut and its pinned top site.
        waitFor { runBlocking { home.components.core.topSites.getPinnedSites() }.none { it.url == "https://example.com/" }.takeIf { it } }
        assertEquals(null, runBlocking { storage.getShortcutsByUrl("https://example.com/") })
    }

    @Test
    fun aCommonSiteIconAddsItAndTappedAgainRemovesIt() {
        val home = launch()
        val host = AppStart.navHost(home)
        click(find(home.window.decorView, home.getString(R.string.key_bookmark_title6))!!)
        val editor = host.childFragmentManager.fragments.filterIsInstance<EditShortcutsFragment>().single()
        // Switching to page 1 without animation creates the common-sites page. Until then
        // singleOrNull finds nothing and the wait retries.
        editor.requireView().findViewById<ViewPager2>(R.id.edit_shortcuts_view_pager).setCurrentItem(1, false)
        val page = waitFor { editor.childFragmentManager.fragments.filterIsInstance<CommonSitesFragment>().singleOrNull()?.view }
        val storage = home.components.core.storage
        val url = "https://maps.example/"
        // The config's common site "Maps" (type 2), and its add icon.
        waitFor { find(page, "Maps") }.let { (it.parent as View).findViewById<View>(R.id.second_image_view) }.performClick()
        assertEquals("Maps", waitFor { runBlocking { storage.getShortcutsByUrl(url) } }.title)
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } // the tile learns it is added
        waitFor { find(page, "Maps") }.let { (it.parent as View).findViewById<View>(R.id.second_image_view) }.performClick()
        // This maps a null lookup to true and a found shortcut to null, so waitFor waits for the
        // removal.
        waitFor { runBlocking { storage.getShortcutsByUrl(url) }.let { if (it == null) true else null } }
    }

    @Test
    fun aHistoryRowsIconAddsItsSiteAndTheRowOpensIt() {
        val home = launch()
        val host = AppStart.navHost(home)
        val url = "https://history-row.test/"
        // The seeded visit gives the first page a history row to find. Launch does not clear
        // history.
        runBlocking { home.components.core.historyStorage.recordVisit(url, PageVisit(VisitType.LINK)) }
        click(find(home.window.decorView, home.getString(R.string.key_bookmark_title6))!!)
        val editor = host.childFragmentManager.fragments.filterIsInstance<EditShortcutsFragment>().single()
        // The first page lists the visited sites.
        val page = waitFor { editor.childFragmentManager.fragments.filterIsInstance<FavoriteSitesFragment>().singleOrNull()?.view }
        var row = waitFor { find(page, url) }
        // The found text sits deep in the row; climbing stops at the RecyclerView's direct child,
        // which is the item view that holds the toggle.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.favorite_site_toggle).performClick()
        assertEquals(url, waitFor { runBlocking { home.components.core.storage.getShortcutsByUrl(url) } }.title)
        // The same row's own click opens its site rather than toggling the shortcut.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.browserFragment, host.navController.currentDestination!!.id)
        assertEquals(url, home.components.core.store.state.selectedTab!!.content.url)
    }

    @Test
    fun aShortcutTileOpensItsSite() {
        val home = launch()
        val host = AppStart.navHost(home)
        click(find(home.window.decorView, home.getString(R.string.key_bookmark_title6))!!)
        val editor = host.childFragmentManager.fragments.filterIsInstance<EditShortcutsFragment>().single()
        // The search is limited to the editor's shortcut view, so a matching text on another page
        // cannot be clicked.
        click(waitFor { find(editor.requireView().findViewById(R.id.edit_shortcuts_shortcut_view), "Wikipedia") })
        assertEquals(R.id.browserFragment, host.navController.currentDestination!!.id)
        assertEquals("https://www.wikipedia.org/", home.components.core.store.state.selectedTab!!.content.url)
    }

    /** The app started with no stored shortcuts: the database outlives a test, and a full list (ten) refuses more. */
    private fun launch() = AppStart.launch().also { home ->
        runBlocking { home.components.core.storage.database.run { getAllShortcuts().forEach { deleteShortcut(it.url) } } }
    }

    private fun click(view: View) {
        // A view with no clickable ancestor eventually reaches a parent that is not a View, and
        // the cast throws.
        var v = view
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Idling after the click lets navigation and posted work run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        // At most 250 tries with 20 ms sleeps, so roughly five seconds plus looper time before it
        // gives up.
        repeat(250) {
            // The looper is idled before each try, so the first check already sees work posted by
            // the preceding action.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        // Reaching here means the getter returned null on every try.
        throw AssertionError("timed out")
    }

}
