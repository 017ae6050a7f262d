package com.talvono.browser.oversea.search

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.browser.callbacks.SearchEngineAdapter
import app.search.SearchDialogController
import app.search.SearchFragmentState
import com.talvono.ai.AiActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import interactor.SearchInteractor
import mozilla.components.browser.state.state.searchEngines
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.support.ktx.android.view.hideKeyboard
import mozilla.components.support.ktx.android.view.showKeyboard
import mozilla.components.support.ktx.kotlin.isUrl
import java.net.URLEncoder

/*
 * The search dialog's callbacks. Each is the body of one case of a merged lambda class (named at
 * each function) that also holds cases of screens or library internals that cannot build, so the
 * dialog calls the case body itself. Where a case reads views of another layout of the dialog
 * (urlBarContainer, searchBar, editingActions), its body here reads the same field of this
 * layout's BrowserSearchView.
 */

/** app.eldania.ActionThunkA case 14: the controller's close. */
internal fun closeDialog(fragment: BrowserSearchDialogFragment): () -> Unit = {
    fragment.dismissAllowingStateLoss()
}

/** app.eldania.ActionThunkB case 11: the keyboard is hidden before the field loses focus. */
internal fun clearSearchFocus(fragment: BrowserSearchDialogFragment): () -> Unit = {
    val searchEditText = fragment.binding!!.searchView.binding.searchEditText
    searchEditText.hideKeyboard()
    searchEditText.clearFocus()
}

/** app.eldania.ActionThunkC case 14: the reverse of [clearSearchFocus]. */
internal fun focusSearch(fragment: BrowserSearchDialogFragment): () -> Unit = {
    val searchEditText = fragment.binding!!.searchView.binding.searchEditText
    searchEditText.showKeyboard()
    searchEditText.requestFocus()
}

/** app.eldania.ThunkAction case 17: the field is emptied. */
internal fun clearSearchText(fragment: BrowserSearchDialogFragment): () -> Unit = {
    fragment.binding!!.searchView.binding.searchEditText.setText("")
}

/** app.browser.callbacks.DispatchRunnable case 0: the keyboard for the field, then its focus. */
internal fun focusSearchRunnable(fragment: BrowserSearchDialogFragment) = Runnable { focusSearch(fragment)() }

/** app.eldania.SearchTouchListener case 1: a touch on the suggestions hides the keyboard. */
internal fun hideKeyboardOnTouch(fragment: BrowserSearchDialogFragment) = View.OnTouchListener { _, _: MotionEvent ->
    fragment.view?.hideKeyboard()
    false
}

/**
 * app.browser.callbacks.SwitchClickListener case 6: the AI banner opens the AI chat with the
 * field's text as its input (URL-encoded twice, as navigation decodes the route's value and the
 * chat decodes it again; the raw text if encoding fails); blank text opens the chat's own start.
 */
internal fun openAiChat(fragment: BrowserSearchDialogFragment) = View.OnClickListener {
    Analytics.analytics.logEvent("click_ai_search")
    var text = fragment.binding!!.searchView.text
    var route: String? = null
    if (text.isNotBlank()) {
        try {
            text = URLEncoder.encode(URLEncoder.encode(text, "UTF-8"), "UTF-8")
        } catch (e: Exception) {
        }
        route = "conversation_route?conversation_input=$text"
    }
    AiActivity.start(fragment.requireContext(), route)
}

/**
 * app.browser.ui.DispatchingLambda case 5 behind ClickRouter case 2: the tapped helper text
 * (trimmed) replaces blank field text, or is appended to it, a trailing dot dropped first
 * ("example." and ".com" give "example.com"). The cursor goes to the end.
 */
internal fun appendHelperText(fragment: BrowserSearchDialogFragment) = View.OnClickListener { view ->
    if (view is TextView) {
        var text = view.text.toString().trim()
        val searchViewBinding = fragment.binding!!.searchView.binding
        val currentText = searchViewBinding.searchEditText.text.toString()
        if (!currentText.isBlank()) {
            text = if (currentText.endsWith(".")) currentText.substring(0, currentText.length - 1) + text else currentText + text
        }
        val editText = searchViewBinding.searchEditText
        // The field's own watcher hands the new text on to the interactor.
        editText.setText(text)
        editText.setSelection(editText.length())
        searchViewBinding.clearIcon.isVisible = !text.isBlank()
    }
}

/** The slider moves the field's cursor one character per step. */
internal fun sliderScrollListener(fragment: BrowserSearchDialogFragment): (Boolean) -> Unit = { left ->
    fragment.binding?.searchView?.setSelection(left)
}

/**
 * The dialog root's insets: the status bar on top, and at the bottom the keyboard or, without
 * it, the navigation bar, so the helper row sits above the keyboard.
 */
internal fun rootInsetsListener() = OnApplyWindowInsetsListener { view, insets ->
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
    view.setPadding(bars.left, bars.top, bars.right, maxOf(bars.bottom, ime.bottom))
    insets
}

/**
 * What BrowserSearchView hands on: typing and the go key to the dialog's controller, back to the
 * dialog's close, and a tap on the shown text to the field's focus.
 */
internal fun searchViewInteractor(fragment: BrowserSearchDialogFragment, controller: SearchDialogController) =
    object : SearchInteractor {
        override fun close() = closeDialog(fragment)()

        override fun rerouteWithDelay() = focusSearch(fragment)()

        override fun onQuerySubmitted(query: String) = controller.handleUrlCommitted(query)

        override fun onTextChange(text: String) = controller.handleTextChanged(text)
    }

/**
 * app.ads.ActionHandler case 5: each state of the dialog's store. The field's text is filled in
 * once (the search terms, else the query), the engine icon follows the state's engine, the search
 * icon shows whether the query is a URL, and the suggestions follow the state.
 */
internal fun onSearchState(fragment: BrowserSearchDialogFragment): (SearchFragmentState) -> Unit = { state ->
    val query = state.query
    val browserSearchView = fragment.binding!!.searchView
    if (!browserSearchView.textInitialized) {
        val shownText = if (state.searchTerms.isEmpty()) query else state.searchTerms
        val editText = browserSearchView.binding.searchEditText
        editText.setText(shownText)
        editText.setSelection(editText.length())
        browserSearchView.textInitialized = true
    }
    val searchEngine = state.searchEngineSource.getSearchEngine()
    if (searchEngine != null && searchEngine != browserSearchView.currentSearchEngine) {
        // The view's setSearchEngine sets the engine and, when it has one, its icon.
        browserSearchView.setSearchEngine(searchEngine)
    }
    browserSearchView.setSearchIcon(query.isUrl())
    fragment.awesomeBarPresenter!!.onSearchStateChanged(state)
}

/**
 * app.eldania.ProviderFunction case 9: the engine icon's list of the store's engines under the
 * search field, the current one ticked; a row selects its engine. Nothing shows without engines.
 */
internal fun showSearchEngines(fragment: BrowserSearchDialogFragment): () -> Unit = {
    val anchor = fragment.binding!!.searchView
    val context = anchor.context
    val search = context.components.core.store.state.search
    val current = search.selectedOrDefaultSearchEngine
    if (search.searchEngines.isNotEmpty() && current != null) {
        val content = LayoutInflater.from(context).inflate(R.layout.provider_list, null, false)
        // Focusable, so a tap outside closes it.
        val popupWindow = PopupWindow(content, -1, -2, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        val list = content.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = SearchEngineAdapter(ArrayList(search.searchEngines), current).apply {
            itemClickListener = SelectSearchEnginePopupWindowShowClickListener(popupWindow, current, context)
        }
        popupWindow.showAsDropDown(anchor)
    }
}
