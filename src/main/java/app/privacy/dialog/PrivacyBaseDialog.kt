/*
 * Base for dialog fragments whose cancel behaviour comes from two overridable hooks. Those hooks
 * are read in onStart, which also makes the window background transparent and applies the shared
 * window layout.
 */
package app.privacy.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talvono.browser.oversea.R

abstract class PrivacyBaseDialog : DialogFragment {
    constructor() : super(0)

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    open fun isCancelableOnBack(): Boolean = true
    open fun isCanceledOnOutsideTouch(): Boolean = true

    /**
     * Clears the dialog's dismiss and key listeners before closing, so neither runs for this
     * programmatic close; both final dismiss paths do the same.
     */
    final override fun dismiss() {
        dialog?.setOnDismissListener(null)
        dialog?.setOnKeyListener(null)
        super.dismiss()
    }

    final override fun dismissAllowingStateLoss() {
        dialog?.setOnDismissListener(null)
        dialog?.setOnKeyListener(null)
        super.dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(isCanceledOnOutsideTouch())
            it.setCancelable(isCancelableOnBack())
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        applyWindowParams(this)
    }

    companion object {
        /**
         * Uses dismAmount as the window width with wrap-content height, sets dim to 0.5, centers
         * the window, and removes side and bottom decor padding while keeping the top.
         */
        fun applyWindowParams(
            baseDialog: PrivacyBaseDialog,
            dismAmount: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            animatorId: Int = R.style.FadeAnimation,
        ) {
            baseDialog.dialog?.window?.run {
                setDimAmount(0.5f)
                setWindowAnimations(animatorId)
                setGravity(Gravity.CENTER)
                setLayout(dismAmount, ViewGroup.LayoutParams.WRAP_CONTENT)
                decorView.setPadding(0, decorView.paddingTop, 0, 0)
            }
        }

    }
}
