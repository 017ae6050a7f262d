/*
 * Renders one list row for a given index, as a composable that takes the lazy item scope and the
 * index. The row reports its laid-out height into the shared size total through its own updater,
 * which feeds the scrollbar estimate. A click passes the row's location to the callback.
 */
package com.talvono.ai.feature.conversation.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.WeatherLocation

internal class MessageWeatherLocationItem(
    private val sizeState: MutableIntState,
    private val onItemClick: (location: WeatherLocation) -> Unit,
    private val locations: List<WeatherLocation>
) : @Composable
((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the list; the caller passes indices from 0 until the list size.
        val location = locations[index]
        // The height updater is remembered without keys, so its last reported height survives
        // recomposition and only the difference is added to the total. The click action is rebuilt
        // only when the location changes. The rounded clip comes before the background and the
        // click, so both follow the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .wrapContentHeight()
                .heightIn(min = 46.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .onGloballyPositioned(remember { ScrollOffsetUpdater(sizeState) })
                .clickable(onClick = remember(location) { LocationClickAction(onItemClick, location) }),
        ) {
            // Shows the city, administrative area and country joined by hyphens.
            Text(
                text = "${location.cityName}-${location.administrativeArea}-${location.country}",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .padding(vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
