/*
 * Robolectric tests for the search dialog's offers that are not the typed text: an engine
 * suggestion row in awesomeBar, a clipboard row, and a tile in the grid of addresses opened
 * before. Lists in these tests get no child rows until they are measured and laid out, so laidOut
 * is called inside each polling condition until the wanted text can be found. Each tap is checked
 * by the selected tab's URL and by navigation to browserFragment. Tests that reopen the dialog
 * first pop back to homeFragment, because the earlier tap left the browser fragment on top.
 */
package com.talvono.browser.oversea.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.AppStart.find
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the search dialog offers besides the typed text: the engine's suggestions (its suggestion
 * service replaced by stubs/localserver), a URL just copied to the clipboard, addresses opened before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SearchDialogOffersTest {
    /**
     * Opens the dialog from the home hint and returns the single dialog fragment; it expects the
     * home fragment to be current, so callers that navigated away pop back before calling it.
     */
    private fun openDialog(home: HomeActivity): BrowserSearchDialogFragment {
        AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
    }

    /**
     * Exactly 1080 wide and at most 1920 tall, then laid out at the measured height, so rows that
     * arrive later are built on the next poll.
     */
    private fun laidOut(view: View): View = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun anEngineSuggestionIsOfferedAndSearchedOnATap() {
        val home = AppStart.launch()
        val store = home.components.core.store
        AppStart.until { store.state.search.selectedOrDefaultSearchEngine != null }
        val dialog = openDialog(home)
        // Nothing was copied: no clipboard row takes room.
        assertEquals(View.GONE, dialog.binding!!.clipboardSuggestion.visibility)
        // Only the prefix is typed, and there is no idle here; the polling below redoes layout on
        // each try until the completed suggestion "kotlin coroutines" appears as a row.
        dialog.binding!!.searchView.binding.searchEditText.setText("kotlin c")
        // The lambda passed to AppStart.until returns only a Boolean, so the found row is kept in
        // this outer variable.
        var row: View? = null
        AppStart.until { row = find(laidOut(dialog.binding!!.awesomeBar), "kotlin coroutines"); row != null }
        row!!.performClick()
        // The expected URL is built by the same engine, so no engine's URL format is hard-coded.
        val expected = store.state.search.selectedOrDefaultSearchEngine!!.buildSearchUrl("kotlin coroutines")
        AppStart.until { store.state.selectedTab?.content?.url == expected }
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }

    @Test
    fun aCopiedUrlIsOfferedAndOpensOnATap() {
        val home = AppStart.launch()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is set before the dialog opens, so the dialog can read it when it starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://example.org/copied"))
        val dialog = openDialog(home)
        val row = dialog.binding!!.clipboardSuggestion
        // Both the visibility and the exact text must hold; a visible row with other text does not
        // count.
        AppStart.until { row.visibility == View.VISIBLE && row.text.toString() == "https://example.org/copied" }
        row.performClick()
        AppStart.until { home.components.core.store.state.selectedTab?.content?.url == "https://example.org/copied" }
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)

        // The same clipboard is offered once: the dialog opened again reads it but keeps the row away.
        AppStart.navHost(home).navController.popBackStack(R.id.homeFragment, false)
        val again = openDialog(home)
        // This waits until the store has actually read the clipboard, so the GONE check below
        // cannot pass merely because reading has not happened yet.
        AppStart.until { again.mStore.state.pastedText == "https://example.org/copied" }
        // Lets any view update that follows the state change run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, again.binding!!.clipboardSuggestion.visibility)
    }

    @Test
    fun anAddressOpenedBeforeIsOfferedAndOpensAgainOnATap() {
        val home = AppStart.launch()
        val first = openDialog(home)
        first.binding!!.searchView.binding.searchEditText.setText("example.net/visited")
        shadowOf(Looper.getMainLooper()).idle()
        first.binding!!.searchView.submit()
        AppStart.until { home.components.core.store.state.selectedTab?.content?.url == "http://example.net/visited" }
        // The tab count is taken after the first load, so the tap below must add exactly one tab.
        val tabs = home.components.core.store.state.tabs.size

        AppStart.navHost(home).navController.popBackStack(R.id.homeFragment, false)
        val grid = openDialog(home).binding!!.shortcutView
        var tile: View? = null
        AppStart.until { tile = find(laidOut(grid), "example.net/visited"); tile != null }
        // The view that holds the text may be a label inside the tile; this walks up its parents
        // to the first one with a click listener, and first() throws if there is none.
        generateSequence(tile) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppStart.until { home.components.core.store.state.tabs.size == tabs + 1 }
        assertEquals("http://example.net/visited", home.components.core.store.state.selectedTab!!.content.url)
    }
}
