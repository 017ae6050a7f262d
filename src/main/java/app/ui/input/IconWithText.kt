/*
 * Draws a compact, outlined, rounded chip: a 20dp icon followed by a text label in one Row. The
 * whole chip is clickable, and the caller's modifier is applied first.
 */
package app.ui.input

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun IconWithText(
    modifier: Modifier,
    text: String,
    painter: Painter,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its size or offset applies to the whole chip. Clip
    // comes before clickable so the ripple follows the 8dp corners. The border is drawn outside
    // the padding, so the padding falls inside the outline. heightIn keeps the chip at least 30dp
    // tall even with small text.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .border(1.dp, MaterialTheme.colorScheme.surfaceContainerLowest, RoundedCornerShape(8.dp))
            .wrapContentHeight()
            .heightIn(min = 30.dp)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null contentDescription leaves the icon out of accessibility, so the text alone
        // describes the chip.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp).size(20.dp)
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
