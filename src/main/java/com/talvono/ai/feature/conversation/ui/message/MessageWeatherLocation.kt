/*
 * Shows a model message's weather locations as a height-capped clickable list with a gray
 * scrollbar thumb over its right edge. Rows add their measured heights into a shared total. A
 * collector on the list's layout info turns that total and the scroll position into the thumb's
 * pixel offset, which the draw lambda reads. A click passes the message's question template and
 * the row's location to the caller.
 */
package com.talvono.ai.feature.conversation.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.WeatherLocation

@Composable
fun MessageWeatherLocation(
    entity: MessageEntity,
    modifier: Modifier,
    onItemClick: (questionTemplate: String, location: WeatherLocation) -> Unit
) {
    // Nothing is shown unless the message has a model message that carries both a location list
    // and a template.
    val locations = entity.modelMessage?.weatherLocations?.list ?: return
    val questionTemplate = entity.modelMessage?.weatherLocations?.questionTemplate ?: return
    val state = rememberLazyListState()
    val scrollbarWidth = 4.dp
    // The thumb is a fixed 68 dp tall, and the collector subtracts this height so the thumb stays
    // inside the viewport.
    val itemHeightPixels = with(LocalDensity.current) { 68.dp.toPx() }
    val totalSize = remember { mutableIntStateOf(0) }
    val fraction = remember { mutableFloatStateOf(0f) }
    // Top plus bottom 12 dp padding, which the collector adds to the summed row heights.
    val paddingPixels = with(LocalDensity.current) { (2 * 12).dp.toPx() }
    // The lambda stays the same object while the template and handler are unchanged.
    val onLocationClick: (WeatherLocation) -> Unit = remember(questionTemplate, onItemClick) {
        { location: WeatherLocation -> onItemClick(questionTemplate, location) }
    }
    // Scrollbar thumb drawn over the list at the collected offset.
    val drawScrollbar = remember<ContentDrawScope.() -> Unit>(itemHeightPixels) {
        {
            // Content is drawn first so the thumb paints on top; fraction is read at draw time, so
            // offset changes only trigger a redraw.
            drawContent()
            drawRect(
                color = Color.Gray,
                topLeft = Offset(size.width - scrollbarWidth.toPx(), fraction.floatValue),
                size = Size(scrollbarWidth.toPx(), itemHeightPixels)
            )
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 244.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceDim)
            .padding(vertical = 12.dp)
            .drawWithContent(drawScrollbar),
        state = state,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(locations.size) {
            MessageWeatherLocationItem(totalSize, onLocationClick, locations).invoke(this, it)
        }
    }

    // Restarts only if the list state changes; each layout change recomputes the thumb offset.
    LaunchedEffect(state) {
        snapshotFlow { state.layoutInfo }
            .collect(
                ScrollOffsetCollector(
                    state,
                    paddingPixels,
                    itemHeightPixels,
                    totalSize,
                    fraction
                )
            )
    }
}
