package com.talvono.browser.oversea.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The tab button of the bottom bars: shows how many tabs the current browsing mode has, in bold
 * while browsing privately.
 */
class TabCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setCount(0)
    }

    fun setCount(count: Int) {
        text = if (count > MAX_VISIBLE_TABS) "$MAX_VISIBLE_TABS+" else count.toString()
        contentDescription = count.toString()
    }

    fun setBrowsingMode(isPrivate: Boolean) {
        setTypeface(null, if (isPrivate) Typeface.BOLD else Typeface.NORMAL)
    }

    private companion object {
        const val MAX_VISIBLE_TABS = 99
    }
}
