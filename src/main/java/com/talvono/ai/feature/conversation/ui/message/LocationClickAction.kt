/*
 * Binds one weather location to a location callback, giving a no-argument action that calls the
 * callback with that location.
 */
package com.talvono.ai.feature.conversation.ui.message

import com.talvono.ai.core.database.model.WeatherLocation

internal class LocationClickAction(
    val onItemClick: (location: WeatherLocation) -> Unit,
    val location: WeatherLocation
): () -> Unit {
    override fun invoke() {
        onItemClick(location)
    }
}
