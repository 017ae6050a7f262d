package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import json.Json
import json.JsonClass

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
