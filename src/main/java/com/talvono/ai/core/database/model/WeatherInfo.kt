/*
 * Data classes mirror a weather payload nested as data.data, which holds the current conditions, a
 * city, and lists of daily and hourly forecasts. Moshi reads them through code-based adapters, and
 * Json names map payload keys onto differently spelled properties.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WeatherInfo(
    val data: WeatherInfoDataOuter
) {

    /**
     * This is the second level of nesting: the payload wraps the weather record in a further
     * "data" object.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class WeatherInfoDataOuter(
        val data: WeatherInfoData
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class WeatherInfoData(
        val condition: Condition,
        val city: City,
        val dailys: Daily,
        val hourlys: Hourly,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Condition(
        val temperature: Int,
        val cnweatherid: Int,
    )

    /**
     * Every field is a non-null String, so a missing or null key makes parsing fail.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class City(
        @Json(name = "citycode")
        val cityCode: String,
        @Json(name = "englishCityName")
        val cityName: String,
        @Json(name = "countryname")
        val countryName: String,
        val timezone: String
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Daily(
        @Json(name = "dailyweathers")
        val dailyWeathers: List<DailyWeather>
    )

    /**
     * Day and night conditions use the nested Condition below, which carries only cnweatherid and
     * not the outer Condition's temperature.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class DailyWeather(
        val publictime: Long,
        val maxtemp: Int,
        val mintemp: Int,
        val conditionDay: Condition,
        val conditionNight: Condition,
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Condition(
            val cnweatherid: Int,
        )
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class Hourly(
        @Json(name = "hourlyweathers")
        val hourlyWeathers: List<HourlyWeather>
    )

    /**
     * The hourly temperature is read from the "temp" key.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class HourlyWeather(
        val date: Long,
        val cnweatherid: Int,
        @Json(name = "temp")
        val temperature: Int,
    )

}
