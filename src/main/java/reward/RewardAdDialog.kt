package reward

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.conversation.ui.GetPointsDialog

/** Points per watched ad, as the points dialog states it. */
private const val POINTS_PER_AD = 100

/** Opened from the top bar's balance: offers to watch a reward ad. */
@Composable
fun RewardAdDialog(onDismiss: () -> Unit, onWatchAd: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        GetPointsDialog(onDismiss, onWatchAd, POINTS_PER_AD)()
    }
}
