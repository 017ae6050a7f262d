/*
 * Counts down in one-second steps for a ConfirmDialog, writing the remaining seconds into its
 * confirm button and re-enabling that button at the end.
 */
package app.dialogs

import android.content.Context
import android.os.CountDownTimer

class DialogCountdownTimer(
    private val dialog: ConfirmDialog,
    private val context: Context,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        with(dialog.binding) {
            if (dialog.idleTextRes != ConfirmDialog.Companion.DEFAULT_VALUE) {
                confirmButton.setText(dialog.idleTextRes)
            }
            confirmButton.isEnabled = true
            confirmButton.alpha = 1f
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (dialog.tickTextRes != ConfirmDialog.Companion.DEFAULT_VALUE) {
            // Adds 1 so that a 5-second count shows 5 at about 4999 ms left and 1 in the last
            // second, never 0.
            dialog.binding.confirmButton.text =
                context.getString(dialog.tickTextRes, millisUntilFinished / 1000 + 1)
        }
    }
}
