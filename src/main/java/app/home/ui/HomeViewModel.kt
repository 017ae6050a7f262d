/*
 * Holds home-screen weather UI state in a LiveData and replaces it with a new HomeScreenUiModel on
 * each update. It also keeps mutable fields for the current URL, a loaded flag and a retry count.
 */
package app.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.eldania.ProviderFactory
import com.talvono.browser.oversea.base.data.model.WeatherInfo

class HomeViewModel : ViewModel() {
    private val weatherRepository by lazy {
        ProviderFactory.getWeatherRepository()
    }

    private val weatherState = MutableLiveData<HomeScreenUiModel>()


    var currentUrl : String? = null

    var isWeatherLoaded = false

    var retryCount = 0

    fun updateWeather(weatherInfo: WeatherInfo?, weatherError: Boolean?) {
        // A null weatherInfo keeps the previous info when a model already exists. gettingWeather
        // becomes false and isStale falls back to null, because each update builds a fresh model.
        weatherState.value = weatherState.value?.let {
            HomeScreenUiModel(weatherError = weatherError, weatherInfo = weatherInfo ?: it.weatherInfo, gettingWeather = false)
        } ?: HomeScreenUiModel(weatherError = weatherError, weatherInfo = weatherInfo, gettingWeather = false)
    }

}
