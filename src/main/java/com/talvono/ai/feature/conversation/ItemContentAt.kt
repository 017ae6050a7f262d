/*
 * Draws one entry of a shared string list as a full-width, rounded, tappable row with a fixed
 * two-line label, and passes the entry to the content callback when tapped. Its function type
 * matches a lazy list's indexed item content, so the entry is looked up by index in the
 * SnapshotStateList at composition time.
 */
package com.talvono.ai.feature.conversation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.conversation.ui.ClickCallback

class ItemContentAt(
    private val list: SnapshotStateList<String>,
    private val content: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Reading the SnapshotStateList during composition ties this row to that state, so a
        // change to the list recomposes it; an index past the end throws.
        val item = list[index]
        val modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = RectangleShape
            )
            .clickable(onClick = remember(content, item) { ClickCallback(item, content) })
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = item,
                modifier = Modifier.padding(12.dp),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
