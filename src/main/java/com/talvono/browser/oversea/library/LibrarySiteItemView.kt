package com.talvono.browser.oversea.library

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import collection.listeners.ItemListener
import collection.listeners.ItemProvider
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import ext.loadIcon

/**
 * One row of a library list (history, bookmarks, recently closed tabs): the site's icon, its
 * title and URL, and an overflow button at the end.
 */
class LibrarySiteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView = ImageView(context)

    val titleView = TextView(context)

    val urlView = TextView(context)

    val overflowView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(urlView)
        }
        val unit = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, unit, 0, unit)
        addView(iconView, LayoutParams(5 * unit, 5 * unit).apply { setMargins(2 * unit, 0, 2 * unit, 0) })
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(overflowView, LayoutParams(5 * unit, 5 * unit).apply { marginEnd = unit })
        // A selected row (changeSelected) shows on a tinted background.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_activated), ColorDrawable(ContextCompat.getColor(context, R.color.layer3)))
        }
    }

    /**
     * While nothing is selected a click opens [item] (the listener's onRemoved); while a selection
     * exists a click toggles [item] in it. A long click starts a selection with [item].
     */
    fun <T> setSiteItemInteractor(item: T, holder: ItemProvider<T>, listener: ItemListener<T>) {
        setOnClickListener {
            val selected = holder.items
            when {
                selected.isEmpty() -> listener.onRemoved(item)
                item in selected -> listener.onUpdated(item)
                else -> listener.onAdded(item)
            }
        }
        setOnLongClickListener {
            if (holder.items.isEmpty()) {
                listener.onAdded(item)
                true
            } else {
                false
            }
        }
    }

    /**
     * Marks the row as selected or not.
     */
    fun changeSelected(isSelected: Boolean) {
        isActivated = isSelected
    }

    /**
     * Draws the icon of the page at [url] into the icon view.
     */
    fun loadIcon(url: String) {
        context.components.core.icons.loadIcon(iconView, url, null)
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val UNSET = 0
    }
}
