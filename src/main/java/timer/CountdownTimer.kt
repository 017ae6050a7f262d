package timer

import android.content.Context
import android.os.CountDownTimer
import com.talvono.browser.oversea.components.dialog.CommonDialog

/**
 * Counts down a [CommonDialog]'s positive button in one-second steps, then restores its text and
 * enables it.
 */
class CountdownTimer(
    private val dialog: CommonDialog,
    private val context: Context,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // 0 means no countdown text was set, so the button keeps its text.
        if (dialog.positiveCountdownTextRes != 0) {
            // Adding 1 rounds up, so 4500 ms left shows 5.
            dialog.binding.positive.text =
                context.getString(dialog.positiveCountdownTextRes, millisUntilFinished / 1000 + 1)
        }
    }

    override fun onFinish() {
        with(dialog.binding) {
            if (dialog.positiveTextRes != 0) {
                positive.setText(dialog.positiveTextRes)
            }
            positive.isEnabled = true
            positive.alpha = 1f
        }
    }
}
