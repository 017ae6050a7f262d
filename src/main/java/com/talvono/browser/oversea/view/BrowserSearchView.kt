/*
 * A search bar with two modes: a read-only label and an editable text field. Tapping the label,
 * tapping the background, or pressing back while the label shows switches to the edit field,
 * copies the label text into it and calls interactor.rerouteWithDelay. Typing toggles the clear
 * icon and forwards text to the interactor; submit rejects blank queries with a toast and
 * otherwise hides the keyboard and passes the query on. Host-set callbacks handle the engine icon,
 * QR, hint and search-icon taps.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import coil3.load
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import app.ui.binding.SearchBarBinding
import interactor.SearchInteractor
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.support.ktx.android.content.getColorFromAttr
import mozilla.components.support.ktx.android.view.hideKeyboard
import app.ads2.ToastHolder
import app.browser.callbacks.SearchKeyListener
import androidx.core.widget.doOnTextChanged

class BrowserSearchView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    @JvmField
    val binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    private var suggestionsEnabled: Boolean = false
    /**
     * Backing value for both currentSearchEngine and setSearchEngine; only setSearchEngine also
     * updates the icon, so assigning the property leaves the old icon showing.
     */
    private var searchEngine: SearchEngine? = null

    /** Set once the search dialog has filled in its first text. */
    @JvmField
    var textInitialized: Boolean = false

    /** The engine whose icon is shown. */
    var currentSearchEngine: SearchEngine?
        get() = searchEngine
        set(value) { searchEngine = value }

    /**
     * Every use goes through a safe call, so events that arrive before an interactor is set are
     * dropped.
     */
    @JvmField
    var interactor: SearchInteractor? = null

    var onSearchSubmitted: (() -> Unit)? = null
    var onSearchTextChanged: (() -> Unit)? = null
    var onSearchEngineChanged: (() -> Unit)? = null
    var onSearchClick: (() -> Unit)? = null
    var onHintClick: (() -> Unit)? = null
    var onQrScanClick: (() -> Unit)? = null

    val text: String
        get() {
            return binding.searchEditText.text.toString()
        }

    init {
        with(binding) {
            searchBack.setOnClickListener {
                // In edit mode back closes the search; in label mode it behaves like tapping the
                // label.
                when (searchEditText.isVisible) {
                    true -> interactor?.close()
                    false -> {
                        searchText.isVisible = false
                        searchEditText.isVisible = true
                        searchEditText.setText(searchText.text.toString())
                        interactor?.rerouteWithDelay()
                    }
                }
            }
            searchText.setOnClickListener {
                searchText.isVisible = false
                searchEditText.isVisible = true
                searchEditText.setText(searchText.text.toString())
                interactor?.rerouteWithDelay()
            }
            engineIcon.setOnClickListener {
                onSearchEngineChanged?.invoke()
            }
            searchEditText.setOnKeyListener(SearchKeyListener(this@BrowserSearchView))
            // SearchTextWatcher's case 0, written here as a lambda: that merged class also holds
            // RenameDialog's case, whose click listeners cannot build yet.
            searchEditText.doOnTextChanged { s, _, _, _ ->
                clearIcon.isVisible = !s.isNullOrBlank()
                // Blank but non-null text still reaches the interactor, while the clear icon stays
                // hidden for whitespace-only input such as "  ".
                if (s != null) interactor?.onTextChange(s.toString())
            }
        }

        binding.inputBgView.setOnClickListener {
            // Only acts in label mode; in edit mode a background tap does nothing.
            if (binding.searchEditText.isVisible.not()) {
                binding.searchText.isVisible = false
                binding.searchEditText.isVisible = true
                binding.searchEditText.setText(binding.searchText.text.toString())
                interactor?.rerouteWithDelay()
            }
        }

        // With no QR handler set, the scan button submits the current text instead.
        binding.barcodeScan.setOnClickListener { onQrScanClick?.invoke() ?: submit() }
        binding.tvHint.setOnClickListener { onHintClick?.invoke() }
        binding.ivSearchIcon.setOnClickListener { onSearchClick?.invoke() }

        // Tints the scan icon with the theme's primary text colour so it follows light and dark
        // themes.
        binding.barcodeScan.setColorFilter(context.getColorFromAttr(R.attr.textPrimary))
    }

    fun setInteractor(interactor: SearchInteractor) {
        this.interactor = interactor
    }

    fun setSearchEngine(searchEngine: SearchEngine?) {
        this.searchEngine = searchEngine
        searchEngine?.icon?.let { setSearchEngineIcon(it) }
    }

    fun setSearchEngineIcon(bitmap: Bitmap) {
        binding.engineIcon.load(bitmap)
    }

    fun submit() {
        val query = binding.searchEditText.text.toString()
        // Whitespace-only input counts as blank; the previous toast is cancelled first so repeated
        // taps show one toast rather than queueing them.
        if (query.isBlank()) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT).apply {
                setText(2131953168)
                show()
            }
            return
        }

        // The keyboard is hidden only after the query passes the blank check.
        hideKeyboard()

        interactor?.onQuerySubmitted(query)
    }

    /**
     * Moves the cursor one character from selectionStart and collapses any selection. For example,
     * with "abc" and the cursor at 0, left gives -1 and nothing changes; at 3, right gives 4,
     * which exceeds the length of 3, so nothing changes.
     */
    fun setSelection(left: Boolean) {
        val from = binding.searchEditText.selectionStart
        val to = if (left) {
            from - 1
        } else {
            from + 1
        }
        if (to >= 0 && to <= binding.searchEditText.text?.length ?: 0) {
            binding.searchEditText.setSelection(to.coerceAtLeast(0).coerceAtMost(binding.searchEditText.length()))
        }
    }

    /**
     * Shows the location icon when the input is a URL, and the search icon otherwise.
     */
    fun setSearchIcon(isUrl: Boolean) {
        if (isUrl) {
            binding.searchIcon.setImageResource(R.drawable.icon_location)
        } else {
            binding.searchIcon.setImageResource(R.drawable.icon_search)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val INITIAL_STATE = 0
    }
}
