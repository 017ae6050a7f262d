/*
 * Shows a modal dialog that holds a circular progress indicator on a rounded surface card. The
 * caller shows it by composing it and removes it by leaving it out of composition.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A spinner that blocks the screen while work runs; it cannot be dismissed by the user. */
@Composable
fun LoadingDialog() {
    // onDismissRequest does nothing, and back presses and outside taps are off. The caller must
    // stop composing the dialog, or it stays up.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(12.dp))
                .padding(24.dp)
        ) {
            CircularProgressIndicator()
        }
    }
}
