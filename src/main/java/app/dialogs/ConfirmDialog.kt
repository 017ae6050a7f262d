/*
 * Shows a message dialog with confirm and cancel buttons, configured in code before it appears.
 * Callers set text, the onConfirm action and the countdown fields inside the block passed to
 * showIfAlive, which then shows the dialog. A positive countdownSeconds makes a
 * DialogCountdownTimer keep the confirm button disabled until the timer finishes, and dismissing
 * the dialog cancels that timer.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.annotation.StringRes
import app.browser.callbacks2.DeviceInfo
import app.ui.binding.ConfirmDialogBinding
import util.dpToPx
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

/**
 * 可复用的确认弹窗，通过代码配置标题、消息和按钮。
 */
class ConfirmDialog(
    context: Context,
) : AppCompatDialog(context, 2132017471) {
    @JvmField val binding = ConfirmDialogBinding.inflate(layoutInflater)

    init {
        val rootView = binding.root
        setContentView(rootView)

        // Width comes from the shorter side of the whole display, so landscape does not widen the
        // dialog: on a 1080×2400 pixel screen, 1080 minus (64).dpToPx() is used.
        val w =
            if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels) {
                Resources.getSystem().displayMetrics.widthPixels
            } else {
                Resources.getSystem().displayMetrics.heightPixels
            }
        window?.attributes?.width = w - (64).dpToPx()
        if (DeviceInfo.isKeyPhoneFamily) {
            binding.scrollView.isEnabled = false
        }
        binding.messageText.setOnClickListener {
            this.dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirm.invoke()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        // Cancels only when a countdown was configured; if the timer was never started, this line
        // creates it just to cancel it.
        setOnDismissListener {
            if (countdownSeconds > 0) {
                countdownTimer.value.cancel()
            }
        }
    }

    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    /**
     * Read only when the timer is first created, so it must be set before showIfAlive reaches
     * show, normally inside its block; zero or less means no countdown.
     */
    var countdownSeconds: Int = DEFAULT_VALUE

    /**
     * String resource formatted with the seconds left; DEFAULT_VALUE (0, never a valid resource
     * id) leaves the button text untouched on each tick.
     */
    var tickTextRes: Int = DEFAULT_VALUE

    var idleTextRes: Int = DEFAULT_VALUE

    private val countdownTimer = lazy { DialogCountdownTimer(this, context, countdownSeconds * 1000L) }

    fun setHeadingText(
        @StringRes resId: Int,
    ) {
        binding.headingText.setText(resId)
    }

    fun setMessageText(
        @StringRes resId: Int,
    ) {
        binding.messageText.setText(resId)
    }

    fun applyAccentColor() {
        binding.confirmButton.setTextColor(
            ContextCompat.getColor(context, 2131099730),
        )
    }

    fun setConfirmText(
        @StringRes resId: Int,
    ) {
        binding.confirmButton.setText(resId)
        // Remembered so the label can be restored when the countdown finishes.
        idleTextRes = resId
    }

    fun setDetailText(
        @StringRes resId: Int,
    ) {
        binding.detailText.setText(resId)
    }

    fun showIfAlive(block: ConfirmDialog.() -> Unit) {
        val currentContext: Context = context
        // Does nothing if the Activity, or the base of one wrapper around it, is finishing, so no
        // window opens for a closing screen.
        if (currentContext is Activity && currentContext.isFinishing) return
        if (currentContext is ContextWrapper) {
            val baseContext: Context = currentContext.baseContext
            if (baseContext is Activity && baseContext.isFinishing) return
        }
        block(this)
        show()
        if (countdownSeconds > 0) {
            countdownTimer.value.start()
            with(binding) {
                confirmButton.isEnabled = false
                confirmButton.alpha = 0.4f
            }
        }
    }

    object Launcher {
        fun show2(
            context: Context,
            @StringRes msgId: Int,
            onConfirm: () -> Unit,
        ) {
            ConfirmDialog(context).showIfAlive {
                setMessageText(msgId)
                this.onConfirm = onConfirm
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
