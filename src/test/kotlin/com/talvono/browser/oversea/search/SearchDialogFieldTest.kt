/*
 * Robolectric tests that drive the search dialog's text field and check the results in the browser
 * store and the field's own views. Each test starts a home screen through AppStart and opens the
 * dialog with openDialog. It then clicks or types into the field's bindings and calls idle()
 * between steps, so that work posted to the main looper has run before the next check. The search
 * test reads the engine from store state, so the expected URL comes from whichever engine the
 * dialog uses.
 */
package com.talvono.browser.oversea.search

import android.os.Looper
import android.view.View
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search dialog's field: its end button searches the typed words, its clear icon empties it, the helper row adds address parts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SearchDialogFieldTest {
    /**
     * Runs every task already queued on the main looper; without it, effects that clicks and text
     * changes post would not yet be visible to the following assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks the home search view's hint to navigate, drains the looper so the navigation commits,
     * then returns the one BrowserSearchDialogFragment among the nav host's children; single()
     * fails the test if there are none or several.
     */
    private fun openDialog(home: HomeActivity): BrowserSearchDialogFragment {
        AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
        idle()
        return AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
    }

    @Test
    fun theEndButtonSearchesTheTypedWordsWithTheEngine() {
        val home = AppStart.launch()
        val store = home.components.core.store
        AppStart.until { store.state.search.selectedOrDefaultSearchEngine != null }
        home.components.useCases.tabsUseCases.addTab("https://example.com/") // a page already open: home's search leaves it
        val field = openDialog(home).binding!!.searchView.binding
        field.searchEditText.setText("kotlin flow")
        idle()
        // The view clicked as the end button is named barcodeScan; the test relies on it searching
        // once the field holds text.
        field.barcodeScan.performClick()
        val expected = store.state.search.selectedOrDefaultSearchEngine!!.buildSearchUrl("kotlin flow")
        AppStart.until { store.state.selectedTab?.content?.url == expected }
        // Two tabs in this order show that the search opened a new tab after example.com instead
        // of replacing it.
        assertEquals(listOf("https://example.com/", expected), store.state.tabs.map { it.content.url })
    }

    @Test
    fun theClearIconEmptiesTheField() {
        val home = AppStart.launch()
        val dialog = openDialog(home)
        val field = dialog.binding!!.searchView.binding
        field.searchEditText.setText("kotlin flow")
        idle()
        // The icon must show once there is text, so the click lands on a visible view.
        assertEquals(View.VISIBLE, field.clearIcon.visibility)
        field.clearIcon.performClick()
        idle()
        assertEquals("", field.searchEditText.text.toString())
        // The clear click must empty both the EditText and the dialog store's query, and with
        // empty text the icon hides again.
        assertEquals("", dialog.mStore.state.query)
        assertEquals(View.GONE, field.clearIcon.visibility)
    }

    @Test
    fun theHelperRowAddsItsAddressPartsToTheField() {
        val home = AppStart.launch()
        val dialog = openDialog(home)
        val field = dialog.binding!!.searchView.binding.searchEditText
        val helper = dialog.binding!!.inputEnhance.binding
        helper.titleText.performClick()
        field.text!!.insert(field.selectionStart, "example.") // typed where the cursor is
        helper.subtitleText.performClick()
        helper.actionText.performClick()
        assertEquals("www.example.com/", field.text.toString())
    }
}
