package com.talvono.browser.oversea.view.ai

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talvono.browser.oversea.R
import databinding.AiGuideViewBinding
import kotlinx.coroutines.delay

class AiGuideView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    init {
        // Inflated without attaching so the layout's own root is returned, added here by hand and
        // passed to the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.ai_guide_view, this, false)
        addView(view)
        // Throws if the inflated layout lacks one of the required child views
        AiGuideViewBinding.bind(view)
    }

    /**
     * Shows the guide for ten seconds, then hides it. Cancelling the caller's scope ends the wait
     * and leaves the guide as it is.
     */
    suspend fun startGuide() {
        delay(10000)
        visibility = View.GONE
    }

}
