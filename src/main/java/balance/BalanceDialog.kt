package balance

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.conversation.ui.GetPointsDialog

/**
 * Shown when the balance is loaded and short: offers to watch an ad for points. Closing it calls
 * onDismiss; the watch button calls onWatchAd.
 */
@Composable
fun BalanceDialog(onDismiss: () -> Unit, onWatchAd: () -> Unit, amount: Int) {
    Dialog(onDismissRequest = onDismiss) {
        GetPointsDialog(onDismiss, onWatchAd, amount)()
    }
}
