/*
 * A bar with back and forward buttons that reports each click to one listener, passing the clicked
 * button as the view. The handlers read the listener when a click happens, so a listener set after
 * construction still takes effect. With no listener set, clicks do nothing.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ImagePairBinding

class ExternalAppBrowserBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    interface ExternalAppBrowserListener {
        fun onBackClick(view: View)
        fun onForwardClick(view: View)
    }

    private val binding = ImagePairBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Both the public field and setListener write this same reference, and the last writer wins.
     */
    @JvmField var listener: ExternalAppBrowserListener? = null

    fun setListener(listener: ExternalAppBrowserBottomBar.ExternalAppBrowserListener) {
        this.listener = listener
    }

    init {
        binding.backButton.setOnClickListener {
            listener?.onBackClick(binding.backButton)
        }

        binding.forwardButton.setOnClickListener {
            listener?.onForwardClick(binding.forwardButton)
        }
    }
}
