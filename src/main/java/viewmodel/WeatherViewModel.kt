package viewmodel

import com.talvono.browser.oversea.base.data.datasource.ZuimeiWeatherDataSource
import com.talvono.browser.oversea.base.data.model.WeatherInfo

/** The weather the home-screen widget shows, read from the app's weather source. */
class WeatherViewModel {
    val dataSource: WeatherSource = WeatherSource(ZuimeiWeatherDataSource.getInstance())

    /** Fetches the weather at a place; null when the source gives nothing. */
    class WeatherSource(private val source: ZuimeiWeatherDataSource) {
        /**
         * The source answers in its own language, so [language] does not change the request;
         * the lookup runs on the IO dispatcher.
         */
        suspend fun fetchWeather(lat: Double, lng: Double, language: String): WeatherInfo? =
            source.getWeatherInfo(lat, lng, null)

        /** The same fetch, under the name background work calls it by. */
        suspend fun getWeather(lat: Double, lng: Double, language: String): WeatherInfo? =
            fetchWeather(lat, lng, language)
    }
}
