package com.talvono.browser.oversea.settings

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.google.firebase.provider.FirebaseInitProvider
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.SplashActivity
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.home.HomeFragment
import java.time.Duration
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Home menu -> settings (its bottom row) -> an entry: privacy & security, the home page settings,
 * about, news and delete browsing data open their screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SettingsFragmentTest {
    @OptIn(ExperimentalRoomApi::class)
    @Test
    fun settingsEntriesOpenTheirScreens() {
        LocalServers.start()
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MultiInstanceInvalidationService::class.java), binder)
        AppGlobals.getSharedPreferences().edit().putBoolean("check_info_state", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
            .create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

        val entries = listOf(
            R.string.pref_key_privacy_security to R.id.privacySecurityFragment,
            R.string.pref_key_home_settings to R.id.homeSettingsFragment,
            R.string.pref_key_about to R.id.aboutFragment,
            R.string.pref_key_news_settings to R.id.newsSettingFragment,
            R.string.pref_key_delete_browsing_data to R.id.deleteBrowsingDataFragment,
        )
        for ((key, screen) in entries) {
            (host.childFragmentManager.fragments.first() as HomeFragment).binding!!.bottomBar.menuButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            var row = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.bottom_container)
            while (!row.isClickable) row = row.parent as View
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.settingsFragment, host.navController.currentDestination!!.id)

            val settings = host.childFragmentManager.fragments.first() as SettingsFragment
            settings.findPreference<Preference>(home.getString(key))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, host.navController.currentDestination!!.id)
            host.navController.popBackStack(R.id.homeFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
