/*
 * Handles toolbar and suggestion events for the search dialog through the SearchController it
 * wraps. Text edits dispatch store actions that set the query and toggle the shortcut picker and
 * the private-mode suggestion prompt. Tapping a URL or search terms dismisses the dialog and opens
 * the browser. Committing input records an analytics session name, then either searches or only
 * calls searchStore, depending on the input and the engine type. Every handler reads
 * SearchFragmentState from fragmentStore and casts it there.
 */
package app.search

import app.analytics.Analytics
import app.suggestions.SuggestionController
import app.toolbar.ToolbarController
import app.url.UrlUtils
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.search.SearchAction
import com.talvono.browser.oversea.search.SearchController
import com.talvono.browser.oversea.settings.SupportUtils

import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.concept.engine.EngineSession

class SearchDialogController(
    val searchFragment: SearchController
) : ToolbarController, SuggestionController {
    override fun handleTextChanged(text: String) {
        with(searchFragment) {
            // Both comparisons read the state before UpdateQuery is dispatched, so they compare
            // against the url and search terms the dialog opened with.
            val isUpdatedWithUrl =
                (fragmentStore.state as SearchFragmentState).url == text
            val isUpdatedWithSearchTerms =
                (fragmentStore.state as SearchFragmentState).searchTerms == text

            fragmentStore.dispatch(SearchAction.UpdateQuery(text))

            // The picker is shown only if it is not disabled, the shortcuts setting is on, and the
            // text is empty or still equals the initial url or search terms.
            fragmentStore.dispatch(
                SearchAction.ShowSearchShortcutEnginePicker(
                    !settings.isShortcutPickerDisabled() &&
                        (isUpdatedWithUrl || isUpdatedWithSearchTerms || text.isEmpty()) &&
                        settings.shouldShowSearchShortcuts
                )
            )

            // The prompt is allowed only for non-empty text in private mode when private
            // suggestions are off and the prompt has not been finished.
            fragmentStore.dispatch(
                SearchAction.AllowSearchSuggestionsInPrivateModePrompt(
                    text.isNotEmpty() && activity.browsingModeManager.mode.isPrivate &&
                        !settings.shouldShowSearchSuggestionsInPrivate() &&
                        !settings.privateSuggestionsPromptFinished
                )
            )
        }
    }

    override fun handleUrlTapped(url: String, flags: EngineSession.LoadUrlFlags) {
        with(searchFragment) {
            onDismiss()
            onSearchStarted()
            // No tab id means the result should open in the browser.
            val openToBrowser = (fragmentStore.state as SearchFragmentState).tabId == null
            activity.openToBrowserAndLoad(url, openToBrowser, BrowserDirection.FromBrowserSearchDialog, flags = flags)
        }
    }

    override fun handleUrlCommitted(input: String) {
        // The analytics session name is set before the engine check, so it is recorded even when
        // the early return below is taken.
        if (UrlUtils.isUrl(input)) {
            Analytics.analytics.setSessionName("click_search_search_url")
        } else {
            Analytics.analytics.setSessionName("click_search_search_word")
        }
        with(searchFragment) {
            val searchEngine =
                (fragmentStore.state as SearchFragmentState)
                    .searchEngineSource.getSearchEngine()

            // Committing does nothing further for an APPLICATION-type engine.
            if (searchEngine?.type == SearchEngine.Type.APPLICATION) return

            when (input) {
                "moz://a" -> {
                    search(SupportUtils.getMozillaPageUrl(SupportUtils.MozillaPage.MANIFESTO))
                    searchStore()
                }

                "about:addons" -> {
                    searchStore()
                }

                "about:crashes" -> {
                    searchStore()
                }

                else -> {
                    // Blank input skips search, but searchStore still runs.
                    if (!input.isBlank()) {
                        search(input)
                    }
                    searchStore()
                }
            }
        }
    }

    override fun handleSearchTermsTapped(searchTerms: String) {
        with(searchFragment) {
            onDismiss()
            onSearchStarted()
            val openToBrowser = (fragmentStore.state as SearchFragmentState).tabId == null
            val searchEngine =
                (fragmentStore.state as SearchFragmentState).searchEngineSource.getSearchEngine()
            // forceSearch passes the terms to the current engine even if they would parse as a
            // URL.
            activity.openToBrowserAndLoad(
                searchTerms,
                openToBrowser,
                BrowserDirection.FromBrowserSearchDialog,
                searchEngine = searchEngine,
                forceSearch = true
            )
        }
    }
}
