package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui.binding.SliderBinding

/**
 * The input helper row over the search dialog's keyboard: an icon, a title and subtitle, an action
 * text, and the slider (in [SliderBinding.sliderContainer]) that moves the field's cursor. The
 * [SliderBinding.group] holds the icon and texts, which are hidden while the slider is used and
 * shown again after it.
 */
class InputEnhanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    @JvmField
    val binding: SliderBinding

    init {
        val iconImage = ImageView(context).withId()
        val titleText = TextView(context).withId()
        val subtitleText = TextView(context).withId()
        val actionText = TextView(context).withId()
        val sliderView = InputEnhanceSliderView(context).withId()
        val sliderContainer = FrameLayout(context).withId()
        sliderContainer.addView(sliderView)
        listOf(iconImage, titleText, subtitleText, actionText, sliderContainer).forEach { addView(it) }
        val group = Group(context).withId()
        addView(group)
        group.referencedIds = intArrayOf(iconImage.id, titleText.id, subtitleText.id)
        binding = SliderBinding(this, titleText, subtitleText, group, sliderContainer, iconImage, sliderView, actionText)
    }

    /**
     * Each step of the slider goes to [listener] (true for left). The icon and texts are hidden
     * while the slider moves and come back when it is let go.
     */
    fun setSliderScrollListener(listener: (Boolean) -> Unit) {
        binding.sliderView.scrollListener = { left ->
            binding.group.visibility = View.INVISIBLE
            listener(left)
        }
        binding.sliderView.onRelease = { binding.group.visibility = View.VISIBLE }
    }

    private fun <T : View> T.withId(): T = apply { id = View.generateViewId() }

    companion object {
        const val defaultFlag = 0
    }
}
