package com.talvono.browser.oversea.search

import app.engine.ProviderFactory
import app.browser.callbacks2.DeviceInfo
import mozilla.components.support.ktx.android.view.hideKeyboard as dismissKeyboard
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.search.browserawesomebar.AwesomeBarSuggestionSetup
import com.talvono.browser.oversea.search.suggestion.SuggestionBar
import app.search.SearchDialogController
import app.search.BrowserSearchDialogFragmentArgs
import app.search.SearchFragmentState
import app.search.SearchFragmentStore
import app.ui.binding.HomeBinding
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.state.searchEngines
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import mozilla.components.support.ktx.android.view.hideKeyboard
import ext.preferences
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.ext.settings
import mozilla.components.lib.state.ext.consumeFlow
import mozilla.components.lib.state.ext.consumeFrom
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Search dialog that builds a SearchFragmentStore from navigation args, the current tab and
 * settings, drives it through a SearchController, and binds the search view, suggestion bar and
 * awesome bar to that store while its view exists.
 */
class BrowserSearchDialogFragment : AppCompatDialogFragment(){

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access assumes it is
     * called between those two callbacks.
     */
    var binding: HomeBinding? = null
    var awesomeBarPresenter: AwesomeBarSuggestionSetup? = null

    /**
     * mInteractor and mStore are set in onCreateView, and mSuggestionBar in onViewCreated;
     * onViewCreated and onDestroyView read them, so they rely on that lifecycle order.
     */
    lateinit var mInteractor: SearchDialogController
    lateinit var mSuggestionBar : SuggestionBar
    lateinit var mStore: SearchFragmentStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the untitled transparent style
        // applies to it.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        // Inflated with attachToRoot false, because the dialog attaches the root that this method
        // returns.
        val soTaskSignal = inflater.inflate(R.layout.fragment_search_dialog, container, false)
        binding = HomeBinding.bind(soTaskSignal)
        val activity = requireActivity() as HomeActivity
        val currentBrowsingMode = activity.browsingModeManager.mode as BrowsingMode
        val functionCharacter by navArgs<BrowserSearchDialogFragmentArgs>()
        val components = requireComponents
        val sessionId = functionCharacter.sessionId
        val pastedText = functionCharacter.pastedText
        val browserStore = components.core.store
        // The engine is matched by the id passed in the args; if no engine matches, the source
        // falls back to NoneSource.
        val searchEngine =
            browserStore.state.search.searchEngines.firstOrNull { it.id == functionCharacter.searchEngine }
        val settings = components.settings
        // If sessionId is null or names no tab, session is null, and the url and search terms
        // below become empty strings.
        val session = sessionId?.let { sessionQueries -> browserStore.state.findTabOrCustomTab(sessionQueries) }
        val valueString = session?.content?.url ?: ""
        val searchEngineSource =
            searchEngine?.let { SearchSource.Shortcut(it) } ?: SearchSource.NoneSource
        val searchTerms = session?.content?.searchTerms ?: ""
        // query and url both start from the tab's url, so the field opens with the current page
        // address.
        val searchFragmentState = SearchFragmentState(
            query = valueString,
            url = valueString,
            searchTerms = searchTerms,
            searchEngineSource = searchEngineSource,
            tabId = sessionId,
            pastedText = pastedText,
            clipboardHasUrl = false,
            defaultEngine = null,
            showSearchSuggestions = when (currentBrowsingMode) {
                // In private mode both settings must be on; for example, suggestions on with
                // private suggestions off gives false.
                BrowsingMode.Normal -> settings.shouldShowSearchSuggestions
                BrowsingMode.Private -> settings.shouldShowSearchSuggestions && settings.shouldShowSearchSuggestionsInPrivate
            },
            showSearchSuggestionsHint = false,
            showSearchShortcuts = false,
            areShortcutsAvailable = false,
            showSearchShortcutsSetting = settings.showSearchShortcutsSetting,
            showClipboardSuggestions = settings.showClipboardSuggestions,
            showSearchTermHistory = settings.shouldShowHistorySuggestions && settings.showAllHistorySuggestions,
            showAllHistorySuggestions = settings.showAllHistorySuggestions,
            showAllBookmarkSuggestions = settings.shouldShowBookmarkSuggestions
        )
        // The store starts with no middleware and owns the dialog state; the controller writes to
        // it, and the view observers read from it.
        mStore = SearchFragmentStore(searchFragmentState, ::searchActionReducer, emptyList(), 0)
        val tabsUseCases = components.useCases.tabsUseCases
        // Each callback is built around this fragment, so the controller can close, focus or clear
        // the dialog without holding the view itself.
        val searchController = SearchController(
            activity,
            browserStore,
            tabsUseCases,
            mStore,
            requireContext().settings(),
            closeDialog(this),
            clearSearchFocus(this),
            focusSearch(this),
            clearSearchText(this),
            ::dismissDialogAndGoBack,
            // Its ProviderFunction(3) names no target, and that class's case 3 builds a download
            // item menu: a search start runs nothing more here.
            {}
        )
        // Views wired in onViewCreated reach the controller only through this wrapper.
        mInteractor = SearchDialogController(searchController)
        components.core.engine
        return binding!!.root
    }

    private fun dismissDialogAndGoBack() {
        // Runs in the view lifecycle scope, so the pending dismissal is cancelled if the view is
        // destroyed. The 200 ms delay lets the keyboard close first, and dismissAllowingStateLoss
        // still works after state has been saved.
        viewLifecycleOwner.lifecycleScope.launch {
            view?.dismissKeyboard()
            delay(200L)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //移除所有观察者
        mSuggestionBar.observers.forEach {
            viewLifecycleOwner.lifecycle.removeObserver(it)
        }
        // Dropping the binding releases the destroyed view hierarchy while the fragment itself
        // lives on.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the runnable until after the current layout pass of the resumed view.
        view?.post(ClipboardSearchRunnable(this))
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, rootInsetsListener())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as HomeActivity
        // Inside apply, the unqualified binding is the search view's own binding, since the
        // fragment's nullable one would need !!. this@BrowserSearchDialogFragment is needed
        // because this is the search view.
        binding!!.searchView.apply {
            binding.searchEditText.visibility = View.VISIBLE
            binding.engineIcon.visibility = View.VISIBLE
            binding.actionButton.visibility = View.VISIBLE
            binding.root.setBackgroundResource(R.drawable.search_url_dialog_background)
            // Focus is posted so it runs once the edit text is attached and laid out.
            binding.searchEditText.post(focusSearchRunnable(this@BrowserSearchDialogFragment))
            binding.clearIcon.setOnClickListener { clearSearchText(this@BrowserSearchDialogFragment)() }
            setInteractor(searchViewInteractor(this@BrowserSearchDialogFragment, mInteractor))
            // Submitting sends the search view's current text to the interactor as a committed
            // URL.
            onSearchSubmitted = { mInteractor.handleUrlCommitted(text) }
            onSearchTextChanged = null
            onSearchEngineChanged = showSearchEngines(this@BrowserSearchDialogFragment)
        }
        awesomeBarPresenter = AwesomeBarSuggestionSetup(
            activity = activity,
            interactor = mInteractor,
            awesomeBar = binding!!.awesomeBar
        )
        binding!!.awesomeBar.setOnTouchListener(hideKeyboardOnTouch(this))
        // The banner is hidden only on devices in the key phone family.
        binding!!.aiBanner.visibility = if (!DeviceInfo.isKeyPhoneFamily) View.VISIBLE else View.GONE
        binding!!.aiBanner.setOnClickListener(openAiChat(this))
        val bookmarksStorage = requireComponents.core.bookmarksStorage
        val historyStorage = requireComponents.core.historyStorage

        // Built with the view lifecycle owner. Its observers are registered further down and
        // removed in onDestroyView.
        mSuggestionBar = SuggestionBar(
            activity = activity,
            bookmarksStorage = bookmarksStorage,
            historyStorage = historyStorage,
            interactor = mInteractor,
            lifecycleOwner = viewLifecycleOwner,
            clipboardView = binding!!.clipboardSuggestion,
            shortcutView = binding!!.shortcutView,
            shortcutDividerView = binding!!.divider,
            keywordHistoryView = binding!!.keywordHistory
        )
        val enhanceAction = appendHelperText(this)
        // ProviderFactory takes only its kind.
        val sliderAction = ProviderFactory(15)
        // The action, title and subtitle texts share one listener. The slider container runs the
        // ProviderFactory action instead.
        binding!!.inputEnhance.binding.actionText.setOnClickListener(enhanceAction)
        binding!!.inputEnhance.binding.titleText.setOnClickListener(enhanceAction)
        binding!!.inputEnhance.binding.subtitleText.setOnClickListener(enhanceAction)
        binding!!.inputEnhance.binding.sliderContainer.setOnClickListener { sliderAction.invoke() }
        binding!!.inputEnhance.setSliderScrollListener(sliderScrollListener(this))
        // Private mode shows the group and the incognito icon; normal mode hides the group and
        // uses the new icon.
        val isPrivate = (activity.browsingModeManager.mode as BrowsingMode).isPrivate
        binding!!.group.visibility = if (isPrivate) View.VISIBLE else View.GONE
        binding!!.inputEnhance.binding.iconImage.setImageResource(
            if (isPrivate) R.drawable.ic_incognito_24 else
                R.drawable.ic_new_24
        )
        mSuggestionBar.setPrivate(isPrivate)
        //观察其他的状态变更
        consumeFlow(requireComponents.core.store) { flow ->
            flow.map { state -> state.search }.distinctUntilChanged()
                    .collect { searchItemState ->
                        mStore.dispatch(SearchAction.UpdateSearchState(searchItemState))
                    }
        }
        // Each new mStore state is handed to the onSearchState handler for rendering.
        consumeFrom(mStore, onSearchState(this))
        //在onViewCreated中添加观察者，在onDestroyView中接触观察者
        mSuggestionBar.observers.forEach {
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        // Only states with clipboard suggestions enabled and a URL on the clipboard pass. Blank
        // pasted text is skipped, and non-blank text is saved as the last clipboard content before
        // the suggestion view shows it.
        consumeFlow(mStore) { flow ->
            flow.filter { state ->
                        state.showClipboardSuggestions && state.clipboardHasUrl
                    }
                    .collect { state ->
                        val pastedText = state.pastedText
                        if (!pastedText.isNullOrBlank()) {
                            val preferences = mSuggestionBar.activity.preferences()
                            preferences.lastClipboardContent = pastedText
                            mSuggestionBar.clipboardSuggestion.update(pastedText)
                        }
                    }
        }
        val homeActivity = getActivity()
        if (homeActivity is HomeActivity){
            val preferences = homeActivity.preferences()
            val lastOpenSearchDialogDate = preferences.lastOpenSearchDialogDate
            // Both times are formatted as yyyyMMdd numbers, so any two opens on the same calendar
            // day compare equal. The second open of a day shows the widget dialog, but the first
            // does not, because the stored time is from an earlier day.
            if ((SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(System.currentTimeMillis())).toLongOrNull() ?: 0L) ==
                (SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(lastOpenSearchDialogDate)).toLongOrNull() ?: 0L))
                homeActivity.showAddWidgetsToDesktopDialog(1)
            // The open time is stored after the comparison, so the next open is checked against
            // this one.
            homeActivity.preferences().lastOpenSearchDialogDate = System.currentTimeMillis()
        }
    }
}
