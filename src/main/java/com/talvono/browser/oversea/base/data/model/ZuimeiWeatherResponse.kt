/*
 * Describes the weather reply as nested immutable data classes: a status wrapper holding city and
 * current condition, each handled by its own adapter class.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Every property is non-null with no default, so each adapter requires every key.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ZuimeiWeatherResponse(
    val resultcode: String,
    val resultinfo: String,
    val servertime: Long,
    val data: Data
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Data(
        val city: City,
        val condition: Condition,
    ) {

        @JsonClass(generateAdapter = true)
        @Keep
        data class City(
            val citycode: String,
            val name: String
        )

        @JsonClass(generateAdapter = true)
        @Keep
        data class Condition(
            val cnweatherid: Int,

            val temperature: Int,
            val weathertext: String,
        )

    }

}
