/*
 * Draws a points offer card as a callable object: the caller builds GetPointsDialog with its close
 * and get-points callbacks and a point count, then invokes the instance inside a composition. A
 * Box lays the title, reward line, ad button and per-ad note over a background image, and a close
 * icon sits below the card. The dialog keeps no state of its own; closing or getting points
 * happens only through the two callbacks.
 */
package app.conversation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.talvono.browser.oversea.R

/**
 * The constructor values are fixed for the instance's life, so showing a different point count
 * needs a new instance.
 */
class GetPointsDialog(val onClose: Function0<Unit>, val onGetPoints: Function0<Unit>, val points: Int) {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(contentAlignment = Alignment.BottomCenter) {
                // The background image is picked from AppTheme.isCustomColor when this composes.
                Image(
                    painter = painterResource(if (AppTheme.isCustomColor) 2131689480 else 2131689479),
                    contentDescription = "Get Points Dialog Background",
                )
                // fillMaxWidth with centered alignment keeps the texts and button centered across
                // the image, and the Box's BottomCenter places this column over the image's lower
                // part.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.enjoying_app_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Row(modifier = Modifier.padding(top = 2.dp)) {
                        Text(
                            stringResource(R.string.basic_get_free_points),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Shows the point count after a plus sign in the primary color, so points
                        // = 50 renders as "+50" beside the free-points text.
                        Text(
                            "+" + this@GetPointsDialog.points,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // The colors are swapped against the surface: onSurface fills the button and
                    // the surface color draws its label.
                    Button(
                        onClick = onGetPoints,
                        modifier = Modifier.padding(top = 16.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.onSurface, contentColor = MaterialTheme.colorScheme.surface),
                        contentPadding = PaddingValues(horizontal = 70.dp, vertical = 2.dp),
                    ) {
                        Text("Watch Ad")
                    }
                    // The per-ad string is formatted with the fixed argument 100, not with the
                    // points field.
                    Text(
                        stringResource(R.string.basic_points_per_ad, 100),
                        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            // The close icon lies outside the image Box, so it appears under the card; tapping it
            // only calls onClose.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close",
                modifier = Modifier
                    .padding(top = 12.dp)
                    .size(32.dp)
                    .clickable(onClick = onClose),
                tint = Color.White,
            )
        }
    }
}
