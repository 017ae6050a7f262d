/*
 * Groups weather locations with a question template string; both fields are required.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WeatherLocations(
    val list: List<WeatherLocation>,
    val questionTemplate: String
)
