package com.talvono.browser.oversea.home

import androidx.lifecycle.viewModelScope
import app.home.ui.HomeScreenUiModel
import com.talvono.browser.oversea.base.data.datasource.ZuimeiWeatherDataSource
import com.talvono.browser.oversea.base.data.model.WeatherInfo
import kotlinx.coroutines.launch

/**
 * Fetches the weather for [location] (longitude, latitude, as the location service answers) and
 * publishes it on weatherState: gettingWeather while the request runs, then the new info, or the
 * info already held with weatherError set when none came.
 */
fun HomeScreenViewModel.getWeatherInfoAndSet(location: Pair<Double, Double>) {
    weatherState.value = (weatherState.value ?: HomeScreenUiModel()).copy(gettingWeather = true)
    viewModelScope.launch {
        val weatherInfo: WeatherInfo? =
            ZuimeiWeatherDataSource.getInstance().getWeatherInfo(location.second, location.first, null)
        weatherState.value = HomeScreenUiModel(
            gettingWeather = false,
            weatherInfo = weatherInfo ?: weatherState.value?.weatherInfo,
            weatherError = weatherInfo == null,
            isStale = if (weatherInfo == null) weatherState.value?.isStale else false,
        )
    }
}
