/*
 * A vertical RecyclerView that shows suggestions through a ConcatAdapter, which holds only the
 * bookmarks adapter. It stores the provider list that a controller fills and queries, and exposes
 * the bookmarks adapter so results can be submitted from outside. Edit and stop callbacks are kept
 * as fields and can be set through the setters or directly.
 */
package com.talvono.browser.oversea.library.bookmarks.awesomebar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mozilla.components.concept.awesomebar.AwesomeBar.SuggestionProvider
import suggestions.BookmarksStorageSuggestionAdapter

class AwesomeBarWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs, DEFAULT_STYLE) {
    @JvmField
    var onStopListener: (() -> Unit)? = null
    /**
     * Starts empty; AwesomeBarController's constructor adds providers to it.
     */
    val suggestionProviders = mutableListOf<SuggestionProvider>()
    @JvmField
    var onEditSuggestionListener: ((String) -> Unit)? = null

    /**
     * Setting the adapter in init builds this ConcatAdapter, which in turn creates
     * bookmarksStorageAdapter. The same instance is therefore both displayed and returned by
     * getBookmarksAdapter.
     */
    private val concatAdapter by lazy { createConcatAdapter(this) }
    private val bookmarksStorageAdapter by lazy { BookmarksStorageSuggestionAdapter() }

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

    companion object {
        /** Read by ProviderFactory only to load this class. */
        @JvmField val initTrigger = 0

        fun createConcatAdapter(wrapper: AwesomeBarWrapper): ConcatAdapter {
            return ConcatAdapter(
                wrapper.bookmarksStorageAdapter
            )
        }

        /**
         * Gives outside code access to the private adapter instance, so submitted lists appear in
         * this view.
         */
        fun getBookmarksAdapter(wrapper: AwesomeBarWrapper): BookmarksStorageSuggestionAdapter {
            return wrapper.bookmarksStorageAdapter
        }

        const val DEFAULT_STYLE = 0
    }
}
