package com.talvono.browser.oversea.appwidget

import app.di.AppSetup
import app.support3.MmkvStore
import com.talvono.browser.oversea.AppViewModel
import com.talvono.browser.oversea.base.data.model.WeatherInfo

/**
 * The stored location ("lat,long" under key_last_location) as (lat, long); null when none is
 * stored or it does not read as two numbers.
 */
val AppViewModel.location: Pair<Double, Double>?
    get() = MmkvStore.kv.getString("key_last_location")
        ?.split(",")?.mapNotNull { it.toDoubleOrNull() }
        ?.takeIf { it.size == 2 }?.let { Pair(it[0], it[1]) }

/** The last weather the app fetched, shared with the widget. */
var AppViewModel.weatherInfo: WeatherInfo?
    get() = AppSetup.weatherInfo
    set(value) {
        AppSetup.weatherInfo = value
    }
