package com.talvono.browser.oversea.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.data.database.BrowserDatabase
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.selector.selectedTab
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.talvono.browser.oversea.AppStart.find

/** The search dialog's word history: a search is kept, shown next time, searched again on a tap, deleted on a long tap; more words shown with the toggle, all cleared after asking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SearchDialogKeywordsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(250) { idle(); get()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    /** Opens the dialog from the home search bar and lays out its window. */
    private fun openDialog(home: HomeActivity): BrowserSearchDialogFragment {
        val host = AppStart.navHost(home)
        host.navController.popBackStack(R.id.homeFragment, false)
        idle()
        AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
        idle()
        return host.childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
    }

    /** The word's cell in the dialog's word list, once the list is laid out. */
    private fun word(dialog: BrowserSearchDialogFragment, text: String): View? = dialog.dialog!!.window!!.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        dialog.binding!!.keywordHistory.takeIf { it.visibility == View.VISIBLE }?.let { find(it, text) }
    }

    @Test
    fun aSearchedWordIsShownSearchedAgainAndDeleted() {
        val home = AppStart.launch()
        val words = BrowserDatabase.getInstance(home).inputHistoryDao()
        val first = openDialog(home)
        first.binding!!.searchView.binding.searchEditText.setText("kotlin flows ") // kept without the space typed after it
        idle()
        first.binding!!.searchView.submit()
        waitFor { runBlocking { words.getInputHistoryByContent("kotlin flows") } }

        // Next time the word is listed; a tap searches for it again in a new tab.
        val tabs = home.components.core.store.state.tabs.size
        val second = openDialog(home)
        waitFor { word(second, "kotlin flows") }.performClick()
        waitFor { home.components.core.store.state.tabs.size.takeIf { it == tabs + 1 } }
        assertTrue(home.components.core.store.state.selectedTab!!.content.url.contains("kotlin"))

        // A long tap deletes it.
        val again = openDialog(home)
        waitFor { word(again, "kotlin flows") }.performLongClick()
        waitFor { runBlocking { words.getInputHistoryByContent("kotlin flows") }?.let { null } ?: Unit }
        waitFor { if (word(again, "kotlin flows") == null) Unit else null } // the list follows the deletion
    }

    /** More than the first two rows of words: the header's toggle shows them all; its clear button asks, then deletes every word. */
    @Test
    fun theToggleShowsAllWordsAndClearDeletesThemAfterAsking() {
        val home = AppStart.launch()
        val words = BrowserDatabase.getInstance(home).inputHistoryDao()
        val all = (1..6).map { "word $it" }
        // The database outlives a test in this process: only these words are kept.
        runBlocking { words.clearInputHistory(); all.forEachIndexed { i, w -> words.insertInputHistory(InputHistoryEntity(isUrl = false, content = w, ts = i.toLong())) } }
        runBlocking { words.insertInputHistory(InputHistoryEntity(isUrl = true, content = "example.net/visited", ts = 9)) }
        val dialog = openDialog(home)
        waitFor { word(dialog, "word 6") }
        assertNull(word(dialog, "word 1"))
        val header = dialog.binding!!.keywordHistory.getChildAt(0) as ViewGroup
        header.getChildAt(1).performClick()
        waitFor { if (all.all { word(dialog, it) != null }) Unit else null }

        header.getChildAt(0).performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals(home.getString(R.string.clear_suggestions_message), confirm.binding.messageText.text.toString())
        confirm.binding.confirmButton.performClick()
        waitFor { runBlocking { words.getAllInputHistory() }.takeIf { it.isEmpty() } }
        assertEquals(View.GONE, dialog.binding!!.keywordHistory.visibility)
        // The opened addresses' grid is emptied with them.
        waitFor { word(dialog, "word 1"); if (find(dialog.binding!!.shortcutView, "example.net/visited") == null) Unit else null }
    }

    /** An opened address is kept as one, not among the searched words. */
    @Test
    fun anOpenedAddressIsKeptAsAnAddress() {
        val home = AppStart.launch()
        val dialog = openDialog(home)
        dialog.binding!!.searchView.binding.searchEditText.setText("localhost:8080")
        idle()
        dialog.binding!!.searchView.submit()
        assertTrue(waitFor { runBlocking { BrowserDatabase.getInstance(home).inputHistoryDao().getInputHistoryByContent("localhost:8080") } }.isUrl)
    }

    /** A search in private mode is not kept. */
    @Test
    fun aPrivateSearchIsNotKept() {
        val home = AppStart.launch()
        home.browsingModeManager.mode = BrowsingMode.Private
        val dialog = openDialog(home)
        dialog.binding!!.searchView.binding.searchEditText.setText("secret words")
        idle()
        dialog.binding!!.searchView.submit()
        waitFor { home.components.core.store.state.selectedTab?.takeIf { it.content.private } }
        repeat(20) { idle(); Thread.sleep(20) }
        assertNull(runBlocking { BrowserDatabase.getInstance(home).inputHistoryDao().getInputHistoryByContent("secret words") })
    }
}
