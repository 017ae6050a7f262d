package com.talvono.browser.oversea.home

import android.Manifest
import android.appwidget.AppWidgetManager
import android.widget.TextView
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.appwidget.BrowserAppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.content.pm.PackageManager
import localserver.LocalServers
import localserver.WeatherService

/**
 * With location granted and a fix near Berlin, the home's weather panel shows the weather of the
 * nearest place of the weather service's replacement (stubs/localserver/weather-places.json), and
 * a home-screen widget placed then shows it too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class HomeWeatherTest {
    @Before
    fun locationNearBerlin() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 52.39
            longitude = 13.06
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Runs the main looper until [condition] holds, for at most 15 s (a fetch goes through the local server). */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) { if (condition()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)) }
        throw AssertionError("condition not reached")
    }

    private fun weatherShown(home: HomeActivity): Pair<String, String> {
        val weather = AppStart.homeFragment(home).binding!!.weatherView.binding
        return weather.addressText.text.toString() to weather.temperatureText.text.toString()
    }

    @Test
    fun theWeatherPanelShowsTheNearestPlace() {
        val home = AppStart.launch()
        // The grant above stands for the user's: Android only asks for what the manifest declares.
        val declared = home.packageManager.getPackageInfo(home.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertEquals(listOf(true, true), listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).map { it in declared })
        waitFor { weatherShown(home).first.isNotEmpty() }
        assertEquals("Berlin" to "14°", weatherShown(home))
        assertNull("the refresh icon still spins", AppStart.homeFragment(home).binding!!.weatherView.binding.ivRefresh.animation)
        // A widget placed now fetches the weather of the location the home stored.
        val widgets = shadowOf(AppWidgetManager.getInstance(home))
        val widget = widgets.getViewFor(widgets.createWidget(BrowserAppWidget::class.java, R.layout.widget_browser))
        waitFor { widget.findViewById<TextView>(R.id.cityText).text.toString() == "Berlin" }
    }

    /** A tap on the panel and its question's Allow: the system's request. */
    private fun askFromThePanel(home: HomeActivity): org.robolectric.shadows.ShadowActivity.PermissionsRequest {
        AppStart.homeFragment(home).binding!!.weatherView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var allow = AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.request_permission_dialog_positive))!!
        while (!allow.isClickable) allow = allow.parent as android.view.View
        allow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(home).lastRequestedPermission
    }

    /** Refused for good (the system asks no more), the panel's question leads to the app's page in the settings. */
    @Test
    fun aRefusalForGoodOpensTheAppsSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = AppStart.launch()
        val asked = askFromThePanel(home)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS && it.data == android.net.Uri.fromParts("package", home.packageName, null) })
    }

    /** Asked from a tap on the panel, the user's grant fetches the weather once. */
    @Test
    fun aTapAsksForLocationAndTheGrantFetchesTheWeatherOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = AppStart.launch()
        val server = LocalServers.start()
        fun fetches() = server.received().count { it.host.startsWith(WeatherService.HOST) }
        val before = fetches()
        val asked = askFromThePanel(home)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitFor { weatherShown(home).first.isNotEmpty() }
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)) }
        assertEquals(1, fetches() - before)
    }
}
