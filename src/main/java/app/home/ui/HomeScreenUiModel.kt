/*
 * Immutable snapshot of the home weather UI, where every field is nullable and defaults to null.
 */
package app.home.ui

import com.talvono.browser.oversea.base.data.model.WeatherInfo

data class HomeScreenUiModel(
        val gettingWeather: Boolean? = null,
        val weatherInfo: WeatherInfo? = null,
        val weatherError: Boolean? = null,
        val isStale: Boolean? = null
)
