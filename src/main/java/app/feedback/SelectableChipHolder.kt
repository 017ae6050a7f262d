/*
 * Draws one rounded, clickable label chip whose look depends on whether it is selected and whether
 * the system is in dark theme. Selected chips get a gradient fill and a thin gradient border;
 * unselected chips get a transparent fill and a solid gray border. The caller owns the selection
 * state and the click handler, so this only renders and forwards taps.
 */
package app.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SelectableChipHolder {

    @Composable
    fun drawChip(
        selected: Boolean,
        label: String,
        modifier: Modifier,
        onClick: () -> Unit
    ) {
        // Clipping first keeps the gradient fill and the ripple from clickable inside the 8dp
        // rounded corners; the borders repeat the same shape so they follow that outline.
        val clippedModifier = modifier.clip(RoundedCornerShape(8.dp))

        val stateModifier = if (selected) {
            // 选中：渐变背景 + 渐变描边
            val fillBrush = if (isSystemInDarkTheme()) {
                Brush.linearGradient(listOf(Color(0xFF009DF1), Color(0xFFA9F9FF)))
            } else {
                Brush.linearGradient(listOf(Color(0xFFAFE3FF), Color(0xFFE4EFFF)))
            }
            // In dark theme the selected border fades from a color at 60% alpha to white at 5%
            // alpha.
            val borderBrush = if (isSystemInDarkTheme()) {
                Brush.linearGradient(
                    listOf(Color(0xFFBCDEFF).copy(alpha = 0.6f), Color.White.copy(alpha = 0.05f))
                )
            } else {
                Brush.linearGradient(listOf(Color(0xFF9ED6FF), Color.White))
            }
            // The selected border is 0.4dp wide, thinner than the 0.6dp unselected border.
            Modifier
                .background(fillBrush)
                .border(0.4.dp, borderBrush, RoundedCornerShape(8.dp))
        } else {
            // 未选中：透明背景 + 灰色描边
            Modifier
                .background(Color.Transparent)
                .border(
                    0.6.dp,
                    Color(if (isSystemInDarkTheme()) 0xFF5B5B5B else 0xFFD6D8D9),
                    RoundedCornerShape(8.dp)
                )
        }

        // Height and horizontal padding come after clickable, so the whole 40dp-high row,
        // including its 8dp side padding, responds to taps; padding in the passed modifier comes
        // before the clip and lies outside the tappable area.
        val rowModifier = clippedModifier
            .then(stateModifier)
            .clickable(onClick = onClick)
            .height(40.dp)
            .padding(horizontal = 8.dp)

        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val color = MaterialTheme.colorScheme.onSurface
            val style = MaterialTheme.typography.labelMedium

            // With a single line and the default overflow, a long label is cut off at the chip's
            // edge instead of wrapping.
            Text(
                text = label,
                color = color,
                maxLines = 1,
                style = style
            )
        }
    }
}
