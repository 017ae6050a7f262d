package com.talvono.browser.oversea.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.di.AppSetup
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.data.model.WeatherInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen widget, sent the weather broadcast it listens for: it keeps the weather as the
 * app's last known one and draws the city and temperature into the placed widget.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserAppWidgetTest {
    @Test
    fun weatherBroadcastDrawsCityAndTemperature() {
        val context: Context = RuntimeEnvironment.getApplication()
        val widgetId = shadowOf(AppWidgetManager.getInstance(context))
            .createWidget(BrowserAppWidget::class.java, R.layout.widget_browser)
        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId)
        val city = view.findViewById<TextView>(R.id.cityText)
        val temperature = view.findViewById<TextView>(R.id.weatherText)
        // Placing the widget draws it once with no weather known.
        waitFor { temperature.text.toString() == "-" }
        val weather = WeatherInfo("Lisbon", "LIS", 21, 1, "Sunny")

        BrowserAppWidget().onReceive(
            context,
            Intent("ACTION_WEATHER_UPDATE").putExtra("EXTRA_WEATHER_INFO", weather),
        )
        // The widget is drawn on the main thread once the IO coroutine hands the weather over.
        waitFor { city.text.toString() == "Lisbon" }

        assertEquals("Lisbon", city.text.toString())
        assertEquals("21", temperature.text.toString())
        // The weather's own icon, not the placeholder.
        assertEquals(com.talvono.browser.oversea.view.HomeWeatherView.iconForWeatherCode(1), shadowOf(view.findViewById<android.widget.ImageView>(R.id.weatherIcon).drawable).createdFromResId)
        assertEquals(weather, AppSetup.weatherInfo)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
