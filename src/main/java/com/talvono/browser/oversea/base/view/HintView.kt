/*
 * Frame that inflates the content layout into itself and fails fast if any of four child views is
 * missing. It keeps three of them in a ContentBinding. It fills the icon and message from XML
 * attributes. A retry listener can be attached later, which shows the container.
 */
package com.talvono.browser.oversea.base.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.browser.callbacks2.AttrIds
import com.talvono.browser.oversea.R
import binding.ContentBinding

class HintView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, DEFAULT_FLAGS) {
    val binding: ContentBinding

    companion object {
        /**
         * Passed as defStyleAttr, so no theme default style applies.
         */
        const val DEFAULT_FLAGS: Int = 0
    }

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflating against this parent without attaching yields layout params suited to it before
        // addView.
        val view = inflater.inflate(R.layout.content, this, false)
        addView(view)
        // Each lookup throws an exception naming the missing resource, so a layout mismatch fails
        // at construction rather than on later use.
        val textView = view.findViewById<TextView?>(R.id.content)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.content)))
        val iconView = view.findViewById<ImageView?>(R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon)))
        val containerView = view.findViewById<LinearLayout?>(R.id.container)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.container)))
        // The retry label must exist in the layout but is not kept in the binding.
        view.findViewById<TextView?>(R.id.retry)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.retry)))
        // The cast needs the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = ContentBinding(view as ConstraintLayout, textView, iconView, containerView)

        // Indices 0 and 1 follow the order of entries in AttrIds.attrIds.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.attrIds)
        // Falls back to ic_error when no drawable is set, while an absent message leaves the text
        // empty.
        val drawableId = typedArray.getResourceId(1, R.drawable.ic_error)
        val msg = typedArray.getString(0)
        // The values are already copied out, so recycling before applying them is fine.
        typedArray.recycle()
        iconView.setImageResource(drawableId)
        textView.text = msg
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        // The container is shown on every call, and each call replaces any earlier click listener.
        binding.container.isVisible = true
        binding.container.setOnClickListener { listener() }
    }
}
