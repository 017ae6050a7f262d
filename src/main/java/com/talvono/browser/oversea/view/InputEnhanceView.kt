package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.ui.binding.SliderBinding
import app.utils.DimensionUtils
import com.talvono.browser.oversea.R

/**
 * The input helper row over the search dialog's keyboard: an icon, a title and subtitle, an action
 * text (the address parts "www.", ".com" and "/"), and the slider (in [SliderBinding.sliderContainer]) that moves the field's cursor. The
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
        // The icon and the texts follow each other from the start, the action text sits at the end
        // and the slider between them. Each text is what a tap adds to the field.
        addView(iconImage, constrained(LayoutParams.WRAP_CONTENT) { startToStart = LayoutParams.PARENT_ID })
        listOf(titleText to R.string.search_input_helper_www, subtitleText to R.string.search_input_helper_dot_com, actionText to R.string.search_input_helper_slash)
            .forEach { (text, words) ->
                text.setText(words)
                text.gravity = Gravity.CENTER
                text.setTextColor(ContextCompat.getColor(context, R.color.fx_mobile_icon_color_primary))
                text.setPadding(DimensionUtils.dpToPx(16), 0, DimensionUtils.dpToPx(16), 0)
            }
        addView(titleText, constrained(LayoutParams.WRAP_CONTENT) { startToEnd = iconImage.id })
        addView(subtitleText, constrained(LayoutParams.WRAP_CONTENT) { startToEnd = titleText.id })
        addView(actionText, constrained(LayoutParams.WRAP_CONTENT) { endToEnd = LayoutParams.PARENT_ID })
        addView(sliderContainer, constrained(LayoutParams.MATCH_CONSTRAINT) { startToEnd = subtitleText.id; endToStart = actionText.id })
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

    /** Row-high parameters of [width], placed across by [place]. */
    private fun constrained(width: Int, place: LayoutParams.() -> Unit) =
        LayoutParams(width, LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            place()
        }

    companion object {
        const val defaultFlag = 0
    }
}
