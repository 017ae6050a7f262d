/*
 * A RecyclerView that lists history suggestions for typed text. Each input change launches a
 * coroutine in the view tree's lifecycle scope. That coroutine queries the registered providers
 * one after another in list order, each on the IO dispatcher. It then switches to the main thread
 * and gives CombinedHistorySuggestionProvider results to a SuggestionAdapter, which is shown
 * through a ConcatAdapter.
 */
package com.talvono.browser.oversea.library.history.awesomebar

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import mozilla.components.concept.awesomebar.AwesomeBar
import mozilla.components.feature.awesomebar.provider.CombinedHistorySuggestionProvider
import app.browser.search.SuggestionAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner as findLifecycleOwner

class AwesomeBarWrapper(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs, 0) {

    /**
     * Both lazy adapters are first touched in init, so they are created during construction.
     */
    private val concatAdapter by lazy { ConcatAdapter(historyStorageSuggestionAdapter) }
    private var onStopListener: (() -> Unit)? = null
    private var onEditSuggestionListener: ((String) -> Unit)? = null
    /**
     * This list is public and mutable; the presenter appends to it, and each lookup reads it in
     * order.
     */
    val suggestionProviders = mutableListOf<AwesomeBar.SuggestionProvider>()
    private val historyStorageSuggestionAdapter by lazy { SuggestionAdapter() }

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

    // The lookup of the last text: a newer text cancels it, so older results never replace newer ones.
    private var lookup: Job? = null

    fun onInputChanged(text: String) {
        lookup?.cancel()
        // If the view has no lifecycle owner, for example before attachment, lookup becomes null
        // and the text is silently ignored.
        lookup = findLifecycleOwner()?.lifecycleScope?.launch {
            suggestionProviders.forEach {
                // The provider's suspend lookup runs off the main thread, and its results come
                // back as the block's value.
                val galleries = withContext(Dispatchers.IO) {
                    it.onInputChanged(text)
                }
                withContext(Dispatchers.Main) {
                    // Results from provider types other than CombinedHistorySuggestionProvider are
                    // fetched but not shown.
                    when (it) {
                        is CombinedHistorySuggestionProvider -> {
                            // The query is updated before the items are replaced, so both change
                            // together on the main thread.
                            historyStorageSuggestionAdapter.query = text
                            historyStorageSuggestionAdapter.replaceItems(galleries)
                        }
                    }
                }
            }
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
