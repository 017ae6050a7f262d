/*
 * Shows awesome-bar suggestions in a RecyclerView that stacks three adapters: bookmarks first,
 * then search actions, then search suggestions. Providers are registered with addProviders. Each
 * input change cancels the previous query coroutine and starts a new one on the main scope, which
 * runs the package-level onInputChanged extension to fill the adapters. Detaching from the window
 * cancels any query still running.
 */
package com.talvono.browser.oversea.search.browserawesomebar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import suggestions.BookmarksStorageSuggestionAdapter
import awesomebar.SearchSuggestionAdapter
import mozilla.components.concept.awesomebar.AwesomeBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.talvono.browser.oversea.search.browserawesomebar.onInputChanged as queryProviders

class BrowserAwesomeBarWrapper(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    private lateinit var onStopListener: () -> Unit
    private lateinit var onEditSuggestionListener: (String) -> Unit
    val providers = mutableListOf<AwesomeBar.SuggestionProvider>()

    /**
     * ConcatAdapter shows its adapters in the order given, so bookmark rows always sit above the
     * two suggestion lists.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(
            bookmarksStorageSuggestionAdapter,
            searchActionAdapter,
            searchSuggestionAdapter
        )
    }

    private val bookmarksStorageSuggestionAdapter by lazy {
        BookmarksStorageSuggestionAdapter()
    }

    private val searchActionAdapter by lazy {
        SearchSuggestionAdapter()
    }

    private val searchSuggestionAdapter by lazy {
        SearchSuggestionAdapter()
    }

    /**
     * This block must stay below the lazy adapter declarations. Property initializers run top to
     * bottom, and reading a lazy property before its delegate is set would fail.
     */
    init {
        layoutManager = LinearLayoutManager(context)
        adapter = concatAdapter
    }

    fun setOnEditSuggestionListener(listener: (String) -> Unit) {
        onEditSuggestionListener = listener
    }

    fun setOnStopListener(listener: () -> Unit) {
        onStopListener = listener
    }

    private val scope = MainScope()
    private var job: Job? = null

    fun addProviders(vararg providers: AwesomeBar.SuggestionProvider) {
        // Providers are appended without a duplicate check, so registering one twice makes each
        // input query it twice.
        this.providers.addAll(providers)
    }

    /** Asks every provider about [text]; a newer text cancels the answers still coming for an older one. */
    fun onInputChanged(text: String) {
        job?.cancel()
        // The extension is called through its alias because inside this class a plain
        // onInputChanged(text) resolves to this member, not the extension, and would recurse.
        job = scope.launch { queryProviders(text) }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Give onInputChanged access to the private adapters.
        fun getBookmarksAdapterFrom(view: BrowserAwesomeBarWrapper): BookmarksStorageSuggestionAdapter {
            return view.bookmarksStorageSuggestionAdapter
        }

        fun getSearchActionAdapterFrom(view: BrowserAwesomeBarWrapper): SearchSuggestionAdapter {
            return view.searchActionAdapter
        }

        fun getSearchSuggestionAdapterFrom(view: BrowserAwesomeBarWrapper): SearchSuggestionAdapter {
            return view.searchSuggestionAdapter
        }
    }
}
