package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours every occurrence of the typed text inside a suggestion's title or caption. */
object TextHighlighter {

    /** Returns [text] with each case-insensitive match of [query] drawn in [color]; an empty query marks nothing. */
    fun highlight(color: Int, text: String, query: String): CharSequence {
        val spannable = SpannableString(text)
        if (query.isEmpty()) return spannable
        var start = text.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            val end = start + query.length
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(query, end, ignoreCase = true)
        }
        return spannable
    }
}
