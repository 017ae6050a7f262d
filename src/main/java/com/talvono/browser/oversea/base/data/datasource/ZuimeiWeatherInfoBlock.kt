package com.talvono.browser.oversea.base.data.datasource

import com.squareup.moshi.Moshi
import com.talvono.browser.oversea.base.data.model.WeatherInfo
import com.talvono.browser.oversea.base.data.model.ZuimeiWeatherResponse
import java.net.HttpURLConnection
import java.net.URL

/**
 * The body of [ZuimeiWeatherDataSource.getWeatherInfo]: asks the weather service's apiUrl for the
 * given place (the parameters that are set, joined by the source's appendParam) and reads the
 * answer (a [ZuimeiWeatherResponse]) into a [WeatherInfo]. Null when the request or its parsing
 * fails.
 */
internal fun zuimeiWeatherInfoBlock(lat: Double?, source: ZuimeiWeatherDataSource, lng: Double?, city: String?): WeatherInfo? {
    val params = StringBuilder()
    lat?.let { source.appendParam(params, "lat", it.toString()) }
    lng?.let { source.appendParam(params, "lng", it.toString()) }
    city?.let { source.appendParam(params, "city", it) }
    return try {
        val connection = URL(ZuimeiWeatherDataSource.apiUrl + "&" + params).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            Moshi.Builder().build().adapter(ZuimeiWeatherResponse::class.java).fromJson(body)?.data?.let {
                WeatherInfo(it.city.name, it.city.citycode, it.condition.temperature, it.condition.cnweatherid, it.condition.weathertext)
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
