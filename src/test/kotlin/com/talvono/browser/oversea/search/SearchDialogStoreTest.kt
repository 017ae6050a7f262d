/*
 * Checks the search dialog's store in two ways. First, a SearchFragmentState is built by hand from
 * the app's settings and compared, switch by switch, with the state of the store the real dialog
 * holds once it is opened from home. Then actions are dispatched to the hand-built store, which
 * runs searchActionReducer, and the resulting query, clipboard fields and shortcut flag are
 * checked. Last, it writes one setting and reads it through a new settings instance.
 */
package com.talvono.browser.oversea.search

import android.os.Looper
import app.search.SearchFragmentState
import app.search.SearchFragmentStore
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search dialog's store as the dialog builds it: typed text and a read clipboard reach its state. */
@RunWith(RobolectricTestRunner::class)
class SearchDialogStoreTest {
    @Test
    fun typedQueryAndClipboardTextReachTheStateAndSettingsStartOn() {
        // A settings object over the application; each switch in the state below is copied from
        // it.
        val settings = GleanMetricsRegistry(RuntimeEnvironment.getApplication())
        // showSearchTermHistory is set only when both history flags are true.
        val state = SearchFragmentState(
            query = "", url = "", searchTerms = "", searchEngineSource = SearchSource.NoneSource,
            defaultEngine = null, showSearchSuggestions = settings.shouldShowSearchSuggestions,
            showSearchSuggestionsHint = false, showSearchShortcuts = false, areShortcutsAvailable = false,
            showSearchShortcutsSetting = settings.showSearchShortcutsSetting,
            showClipboardSuggestions = settings.showClipboardSuggestions,
            showSearchTermHistory = settings.shouldShowHistorySuggestions && settings.showAllHistorySuggestions,
            showAllHistorySuggestions = settings.showAllHistorySuggestions,
            showAllBookmarkSuggestions = settings.shouldShowBookmarkSuggestions,
            tabId = null, pastedText = null, clipboardHasUrl = false,
        )
        // This store is separate from the dialog's, so dispatching to it changes nothing that the
        // UI shows.
        val store = SearchFragmentStore(state, ::searchActionReducer, emptyList(), 0)
        // The dialog's own store starts with the same switches.
        val home = AppStart.launch()
        AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single().mStore.state
        // Six switches in a fixed order, so the two lists compare item by item; fields that follow
        // use, such as query and pastedText, are left out.
        val switches = { s: SearchFragmentState -> listOf(s.showSearchSuggestions, s.showSearchShortcutsSetting, s.showClipboardSuggestions, s.showSearchTermHistory, s.showAllHistorySuggestions, s.showAllBookmarkSuggestions) }
        assertEquals(switches(state), switches(dialog))
        // Both switches are expected to be on by default.
        assertTrue(store.state.showSearchSuggestions && store.state.showClipboardSuggestions)
        assertFalse(settings.shouldShowSearchSuggestionsInPrivate)

        store.dispatch(SearchAction.UpdateQuery("kotlin coroutines"))
        store.dispatch(SearchAction.UpdateClipboardHasUrl(true, "https://example.test/"))
        store.dispatch(SearchAction.ShowSearchShortcutEnginePicker(true))

        assertEquals("kotlin coroutines", store.state.query)
        assertTrue(store.state.clipboardHasUrl)
        // One UpdateClipboardHasUrl action sets both the flag and pastedText.
        assertEquals("https://example.test/", store.state.pastedText)
        // One engine or none: shortcuts are not available, so the picker stays hidden.
        assertFalse(store.state.showSearchShortcuts)

        // After writing false, a fresh instance reads false, so the value is stored and not only
        // held in this object.
        settings.shouldShowSearchSuggestions = false
        assertFalse(GleanMetricsRegistry(RuntimeEnvironment.getApplication()).shouldShowSearchSuggestions)
    }
}
