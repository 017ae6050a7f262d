package com.talvono.browser.oversea.search.suggestion

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

/**
 * Suggestion row that offers the text last read from the clipboard. A click on the row hands
 * [clipboardText] to [onSuggestionClick]; the expand toggle flips [expanded] and redraws.
 */
class ClipboardSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Collapsed rows show one line of the clipboard text, expanded rows all of it.
     */
    @JvmField var expanded: Boolean = false

    @JvmField var clipboardText: String? = null

    @JvmField var onSuggestionClick: ((String?) -> Unit)? = null

    init {
        setOnClickListener { onSuggestionClick?.invoke(clipboardText) }
        // Hidden until [select] gives it a text.
        isVisible = false
    }

    /**
     * Changes only the shown text; [clipboardText] keeps the value handed to the callback.
     */
    fun updateText(text: String) {
        this.text = text
    }

    fun updateView() {
        maxLines = if (expanded) Int.MAX_VALUE else 1
    }

    /**
     * Takes [text] as the clipboard suggestion; an empty text hides the row.
     */
    fun select(text: String) {
        clipboardText = text
        updateText(text)
        isVisible = text.isNotEmpty()
    }

    companion object {
        const val STABLE = 0
        const val DEFAULT_FLAG = 0
    }
}
