/*
 * Pairs a text string with one weather location; both fields are required.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WeatherLocationChoice(
    val text: String,
    val area: WeatherLocation
)
