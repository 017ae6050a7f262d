/*
 * A bottom tip banner. show fills the title and description from strings, shows the setting button
 * only when its label is non-blank, and starts an auto-hide timer. The hide button hides the
 * banner, and the setting button runs the caller's action and then hides it. The timer is lazy and
 * reads autoHideSeconds when first used, so show sets that value before the timer is created.
 * Every cancel is guarded by autoHideSeconds being non-zero, so hiding or detaching before any
 * show never creates the timer.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.talvono.browser.oversea.R
import databinding.CommonBottomTipsBinding
import app.browser.callbacks.TipsHideTimer

class CommonBottomTipsView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding = CommonBottomTipsBinding.inflate(LayoutInflater.from(context), this, true)

    private var autoHideSeconds: Int = 0
    /**
     * The duration is fixed on first access; show sets 10 first, giving 10 * 1000 = 10000 ms, and
     * later changes to autoHideSeconds do not affect it.
     */
    private val timer by lazy { TipsHideTimer(this, autoHideSeconds * 1000L) }

    var onDismissListener: (() -> Unit)? = null

    init {
        with(binding) {
            hideTipsBtn.setOnClickListener {
                hide()
            }
            tipsSetting.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * @param description set tips description
     * @param settingAction invoked when the setting button is clicked,
     * `null` means has no setting action
     */
    fun show(description: String, settingAction: (() -> Unit)?) {
        // Replaces any earlier action; null means a setting click only hides the banner.
        onDismissListener = settingAction
        autoHideSeconds = 10
        val title = context.getString(R.string.new_tips_title)
        val setting = context.getString(R.string.new_tips_setting)
        // A blank title hides the whole banner and starts no timer.
        if (title.isBlank()) {
            isVisible = false
        } else {
            // Without a description, the title goes into the single larger text view and the
            // two-line layout is hidden.
            if (description.isBlank()) {
                binding.titleTv.isVisible = false
                binding.subTitleTv.isVisible = false
                binding.subTitleMoreTv.isVisible = true
                binding.subTitleMoreTv.text = title
            } else {
                binding.titleTv.isVisible = true
                binding.subTitleTv.isVisible = true
                binding.subTitleMoreTv.isVisible = false
                binding.titleTv.text = title
                binding.subTitleTv.text = description
            }
            binding.tipsSetting.apply {
                isVisible = setting.isNotBlank()
                binding.tipsSetting.text = setting
            }
            binding.hideTipsBtn.isVisible = true
            if (autoHideSeconds != 0) {
                timer.start()
            }
            isVisible = true
        }
    }

    fun hide() {
        if (autoHideSeconds != 0) {
            timer.cancel()
        }
        isVisible = false
    }

    /**
     * The caller's action runs before the banner hides and the timer is cancelled.
     */
    private fun dismiss() {
        onDismissListener?.invoke()
        if (autoHideSeconds != 0) {
            timer.cancel()
        }
        isVisible = false
    }

    /**
     * Stops the countdown when the view leaves the window, even if it is still visible.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoHideSeconds != 0) {
            timer.cancel()
        }
    }
}
