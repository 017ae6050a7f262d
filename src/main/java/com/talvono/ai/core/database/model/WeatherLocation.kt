/*
 * Describes one weather location by city code, city name, administrative area and country; two of
 * its JSON keys are all lowercase.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WeatherLocation(
    @Json(name = "citycode")
    val cityCode: String,
    val cityName: String,
    @Json(name = "administrativearea")
    val administrativeArea: String,
    val country: String
)
