// Stand-in for Mozilla Android Components feature-findinpage view (mozilla.components.feature.findinpage.view):
// FindInPageView and FindInPageBar, a query field with previous/next/close and a match counter.
package mozilla.components.feature.findinpage.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import mozilla.components.support.ktx.android.view.hideKeyboard
import mozilla.components.support.ktx.android.view.showKeyboard

interface FindInPageView {
    var listener: Listener?
    fun focus()
    fun clear()
    fun displayResult(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean)
    fun asView(): View = this as View

    interface Listener {
        fun onPreviousResult()
        fun onNextResult()
        fun onClose()
        fun onFindAll(query: String)
        fun onClearMatches()
    }
}

/**
 * This stub builds its children in code and reads nothing from attrs beyond what LinearLayout
 * takes. The library's bar inflates its own layout and applies its styleable colours.
 */
class FindInPageBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), FindInPageView {
    override var listener: FindInPageView.Listener? = null
    val queryView = EditText(context).apply { isSingleLine = true }
    val resultsCountView = TextView(context)
    private val previous = ImageButton(context).apply { setImageResource(android.R.drawable.arrow_up_float); setOnClickListener { listener?.onPreviousResult() } }
    private val next = ImageButton(context).apply { setImageResource(android.R.drawable.arrow_down_float); setOnClickListener { listener?.onNextResult() } }
    private val close = ImageButton(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel); setOnClickListener { listener?.onClose() } }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(queryView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(resultsCountView); addView(previous); addView(next); addView(close)
        queryView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) { resultsCountView.text = ""; listener?.onClearMatches() } else listener?.onFindAll(s.toString())
            }
        })
    }

    override fun focus() { queryView.showKeyboard() }

    override fun clear() {
        queryView.hideKeyboard()
        queryView.text = null
        queryView.clearFocus()
        resultsCountView.text = null
    }

    override fun displayResult(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) {
        resultsCountView.text = if (numberOfMatches > 0) "${activeMatchOrdinal + 1}/$numberOfMatches" else "0/0"
    }
}
