/*
 * Draws a circular, clickable Material surface whose body is BoxContent, a 32 dp box holding the
 * send icon. Colors arrive as packed Long values in SurfaceColors and are chosen by the enabled
 * state before being turned back into Color.
 */
package app.ui.compose

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/**
 * Each default Color's ULong bits go into SurfaceColors through toLong and come back through
 * toULong, which restores the same bits, so the color round-trips unchanged; the border slot is a
 * fixed color literal.
 */
@Composable
fun ClickableCard(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    // Default shape and colors are always taken from the current theme.
    shape: Shape = CircleShape,
    colors: SurfaceColors = SurfaceColors(
        MaterialTheme.colorScheme.primary.value.toLong(),
        MaterialTheme.colorScheme.onPrimary.value.toLong(),
        Color(4286626558L).value.toLong(),
        MaterialTheme.colorScheme.onPrimary.value.toLong()
    ),
) {
    // Remembered so recompositions reuse one lambda; mergeDescendants false keeps children's
    // semantics separate while the surface gets the Button role.
    val semanticsBlock = remember { { receiver: SemanticsPropertyReceiver -> receiver.role = Role.Button } }
    // A disabled card uses borderColor as its container and disabledColor for content.
    Surface(
        onClick,
        modifier.semantics(false, semanticsBlock),
        enabled,
        shape,
        Color((if (enabled) colors.containerColor else colors.borderColor).toULong()),
        Color((if (enabled) colors.contentColor else colors.disabledColor).toULong()),
        content = { BoxContent()(currentComposer, 0) }
    )
}
