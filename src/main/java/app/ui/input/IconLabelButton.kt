/*
 * Draws a tile for use inside a Row: a rounded, tinted 60dp box that holds an icon, with a
 * one-line caption below it. The box and the caption both call the same onClick.
 */
package app.ui.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

/**
 * Declared on RowScope so that weight(1f) is available; several of these in one Row split its
 * width evenly.
 */
@Composable
fun RowScope.LabeledIconButton(
    text: String,
    painter: Painter,
    contentDescription: String?,
    onClick: () -> Unit
) {
    // With 4dp of horizontal padding on each side, neighbouring tiles end up 8dp apart.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Clip comes before clickable so the ripple stays inside the rounded corners. The
        // background is drawn over the full 60dp height. wrapContentHeight then shrinks the
        // content area to the icon's height and centres it vertically in that band.
        Box (modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).fillMaxWidth().background(color = MaterialTheme.colorScheme.surfaceContainerLowest, shape = RoundedCornerShape(8.dp)).height(60.dp).wrapContentHeight())
        {
            Icon(
                modifier = Modifier.size(28.dp),
                painter = painter,
                contentDescription = contentDescription,
            )
        }

        // The caption is clickable too, so tapping the text also runs onClick. maxLines = 1 cuts
        // longer labels to a single line.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 8.dp).clickable(onClick = onClick),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
