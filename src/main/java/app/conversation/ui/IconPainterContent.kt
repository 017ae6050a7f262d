/*
 * Draws a drawable resource as an icon tinted with the theme's onSurface colour, in a square whose
 * side is the given integer in dp.
 */
package app.conversation.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun IconPainterContent(
    @DrawableRes iconRes: Int,
    iconSize: Int
) {
    val painter = painterResource(iconRes)
    val tint = MaterialTheme.colorScheme.onSurface

    // contentDescription is null, so accessibility services skip the icon; iconSize 24 gives a
    // 24.dp square.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(iconSize.dp),
        tint = tint
    )
}
