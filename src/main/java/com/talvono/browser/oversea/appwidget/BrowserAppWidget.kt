/*
 * Drives a home-screen widget that shows the current weather and gives taps that open HomeActivity
 * through different deep-link URIs. Updates come from the system's onUpdate or from a broadcast
 * with action ACTION_WEATHER_UPDATE that carries a WeatherInfo, and both paths go through
 * updateWidgets. For each widget id, updateWidgets finds the weather on the IO dispatcher. It
 * takes the value passed in, else fetches it with the stored location, else falls back to the
 * cached MainActivity.weatherInfo. It writes the result back to that cache, then builds
 * RemoteViews on the main dispatcher and pushes them to AppWidgetManager.
 */
package com.talvono.browser.oversea.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.net.toUri
import app.di.AppSetup as MainActivity
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.data.model.WeatherInfo
import com.talvono.browser.oversea.view.HomeWeatherView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support3.MmkvStore
import viewmodel.WeatherViewModel

class BrowserAppWidget : AppWidgetProvider() {

    /**
     * Created on first use inside updateWidgets, and only its dataSource is used, to fetch weather
     * when no WeatherInfo was supplied.
     */
    val weatherLazy by lazy { WeatherViewModel() }

    companion object {
        /**
         * Set on each of the six launch intents built in updateWidgets.
         */
        private const val defaultFlag = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    /**
     * Handles the custom weather broadcast by refreshing every placed instance of this widget, and
     * hands any other action to AppWidgetProvider, which routes standard widget broadcasts to
     * onUpdate and the other callbacks.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "ACTION_WEATHER_UPDATE" -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val thisWidget = ComponentName(context, BrowserAppWidget::class.java)
                val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
                // Null when the extra is absent, and updateWidgets then fetches the weather or
                // falls back to the cache.
                val weatherInfo = intent.getParcelableExtra<WeatherInfo>("EXTRA_WEATHER_INFO")
                updateWidgets(context, appWidgetManager, allWidgetIds, weatherInfo)
            }

            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Passing null makes updateWidgets look up the weather itself.
        updateWidgets(context, appWidgetManager, appWidgetIds, null)
    }

    fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        weatherInfo: WeatherInfo?
    ) {
        for (appWidgetId in appWidgetIds) {
            // Launches one coroutine per widget id, so with several widgets the location read and
            // the fetch run once for each.
            CoroutineScope(Dispatchers.IO).launch {
                var finalWeatherInfo: WeatherInfo? = weatherInfo
                if (finalWeatherInfo == null) {
                    val (lat, long) = getLastLatlong()
                    if (lat != null && long != null) {
                        // If the fetch yields null, finalWeatherInfo stays null and the cached
                        // value below is used instead.
                        weatherLazy.dataSource.fetchWeather(lat, long, Locale.getDefault().language)
                            .also { finalWeatherInfo = it }
                    }

                    if (finalWeatherInfo == null) {
                        finalWeatherInfo = MainActivity.weatherInfo
                    }
                }
                // Stored even when it came from the cache, so a fetched or broadcast value becomes
                // the fallback for later updates.
                MainActivity.weatherInfo = finalWeatherInfo
                // The RemoteViews are built and the widget is updated only after the IO work above
                // has finished.
                withContext(context = Dispatchers.Main) {
                    // Construct the RemoteViews object
                    val views = RemoteViews(context.packageName, R.layout.widget_browser)

                    var url: String? = null
                    // Read back from the shared cache rather than from finalWeatherInfo, so
                    // another widget's coroutine that wrote in between decides what is shown.
                    val weatherInfoValue = MainActivity.weatherInfo
                    if (weatherInfoValue != null) {
                        views.setImageViewResource(
                            R.id.weatherIcon,
                            HomeWeatherView.iconForWeatherCode(weatherInfoValue.weatherType)
                        )
                        views.setTextViewText(R.id.weatherText, weatherInfoValue.temperature.toString())
                        views.setTextViewText(R.id.cityText, weatherInfoValue.cityName)
                        url = HomeWeatherView.getWeatherUrl(weatherInfoValue)
                    } else {
                        // Placeholder state when no weather is known. url stays null, so a tap on
                        // the weather area opens the plain open URI.
                        views.setImageViewResource(R.id.weatherIcon, R.drawable.ic_weather)
                        views.setTextViewText(R.id.weatherText, "-")
                        views.setTextViewText(R.id.cityText, "")
                    }

                    val intent1 = Intent(context, HomeActivity::class.java)
                    intent1.flags = defaultFlag
                    if (url != null) {
                        var uri: String? = null
                        try {
                            uri = URLEncoder.encode(url, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            // ignore
                        }
                        // If encoding threw, the intent keeps no data and just starts
                        // HomeActivity.
                        if (uri != null) {
                            intent1.data = "ddu-browser://open?url=$uri".toUri()
                        }
                    } else {
                        intent1.data = "ddu-browser://open".toUri()
                    }
                    // Each of the six PendingIntents has its own request code, which keeps them
                    // apart as separate entries.
                    val pendingIntent1 = PendingIntent.getActivity(
                        context,
                        10010,
                        intent1,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.weatherLayout, pendingIntent1)


                    // The remaining buttons follow the same pattern and differ only in the URI,
                    // the request code and the target view id.
                    val intent2 = Intent(context, HomeActivity::class.java)
                    intent2.flags = defaultFlag
                    intent2.data = "ddu-browser://search".toUri()
                    val pendingIntent2 = PendingIntent.getActivity(
                        context,
                        10001,
                        intent2,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.searchView, pendingIntent2)


                    val intent3 = Intent(context, HomeActivity::class.java)
                    intent3.flags = defaultFlag
                    intent3.data = "ddu-browser://urls_bookmarks".toUri()
                    val pendingIntent3 = PendingIntent.getActivity(
                        context,
                        10002,
                        intent3,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.bookmarkView, pendingIntent3)


                    val intent4 = Intent(context, HomeActivity::class.java)
                    intent4.flags = defaultFlag
                    intent4.data = "ddu-browser://urls_history".toUri()
                    val pendingIntent4 = PendingIntent.getActivity(
                        context,
                        10003,
                        intent4,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.historyView, pendingIntent4)


                    val intent5 = Intent(context, HomeActivity::class.java)
                    intent5.flags = defaultFlag
                    intent5.data = "ddu-browser://urls_downloads".toUri()
                    val pendingIntent5 = PendingIntent.getActivity(
                        context,
                        10004,
                        intent5,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.downloadView, pendingIntent5)


                    val intent6 = Intent(context, HomeActivity::class.java)
                    intent6.flags = defaultFlag
                    intent6.data = "ddu-browser://scan".toUri()
                    val pendingIntent = PendingIntent.getActivity(
                        /* context = */ context,
                        /* requestCode = */ 10005,
                        /* intent = */ intent6,
                        /* flags = */ PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.scanView, pendingIntent)

                    // Instruct the widget manager to update the widget
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }
        }
    }

}

// Reads the stored "lat,long" pair; both parts are null when it is missing or malformed
private fun getLastLatlong() = MmkvStore.kv.getString("key_last_location")?.let {
    // Parts that are not numbers are dropped, so "12.5,abc" yields only [12.5].
    it.split(",").mapNotNull { locationStr ->
        locationStr.toDoubleOrNull()
    }
}?.takeIf {
    // Exactly two numbers are required, so both [12.5] and "1,2,3" fall through to Pair(null,
    // null).
    it.count() == 2
}?.let {
    // For "40.7,-74.0" this gives Pair(40.7, -74.0), which updateWidgets destructures as lat and
    // long.
    Pair(it[0], it[1])
} ?: Pair(null, null)
