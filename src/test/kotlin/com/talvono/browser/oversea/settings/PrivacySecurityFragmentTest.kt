/*
 * Drives the privacy settings screen and checks both the switches and the stored preference values
 * after each dialog step. The first test hosts the fragment alone in a bare FragmentActivity, so
 * it starts the providers itself. The other two reach the screen from the launched home through
 * SettingsNav. Every click is followed by idling the main looper, so dialogs and the work they
 * post have run before the asserts read state.
 */
package com.talvono.browser.oversea.settings

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.preference.SwitchPreferenceCompat
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.ContextStringHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.ActivityManager
import androidx.preference.Preference
import com.talvono.browser.oversea.AppStart
import java.time.Duration

/**
 * The privacy screen: its switches show the stored choices; turning personalized service off
 * asks first, and confirming stores the choice and turns the switch off. Manage cookie asks with
 * a 10-second countdown and wipes the app's data only on confirm. Personalized advertising, like
 * personalized service, is stored off only once its dialog is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacySecurityFragmentTest {
    @Test
    fun turningPersonalizedServiceOffAsksThenStoresIt() {
        // The manifest's providers (Firebase's ...), which Android starts before any screen.
        AppStart.startProviders()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prefs = ContextStringHelper.getPreferences(activity)
        // Stored on first, so the switch starts checked and the click takes the turn-off path that
        // asks before storing.
        prefs.personalizedService = true
        val fragment = PrivacySecurityFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val switch = fragment.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.pref_key_personalized_service))!!
        assertTrue(switch.isChecked)

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Not yet: the switch stays on until the dialog is confirmed.
        assertTrue(switch.isChecked)
        assertTrue(prefs.personalizedService)

        // The click opens a ConfirmDialog, and the latest dialog Robolectric saw is taken to be
        // it, so no other dialog may open between the click and this line.
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(switch.isChecked)
        assertFalse(prefs.personalizedService)
    }

    @Test
    fun manageCookieWipesTheAppsDataOnConfirm() {
        val home = AppStart.launch()
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_privacy_security))
        val privacy = SettingsNav.current(home) as PrivacySecurityFragment
        privacy.findPreference<Preference>(home.getString(R.string.pref_key_manage_cookie))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's activity manager shadow records whether the app's user data was cleared,
        // and that flag is what the wipe is judged by here.
        val activityManager = shadowOf(home.getSystemService(ActivityManager::class.java))
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        // Right after the dialog opens, the countdown keeps the confirm button disabled, so an
        // early tap cannot wipe anything.
        assertFalse(dialog.binding.confirmButton.isEnabled)
        assertFalse(activityManager.isApplicationUserDataCleared)

        // Eleven seconds of main-looper time runs past the 10-second countdown with a second to
        // spare, without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(dialog.binding.confirmButton.isEnabled)
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activityManager.isApplicationUserDataCleared)
    }

    @Test
    fun turningPersonalizedAdvertisingOffAsksThenStoresIt() {
        val home = AppStart.launch()
        val prefs = ContextStringHelper.getPreferences(home)
        prefs.personalizedAdvertising = true
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_privacy_security))
        val privacy = SettingsNav.current(home) as PrivacySecurityFragment
        val switch = privacy.findPreference<SwitchPreferenceCompat>(home.getString(R.string.pref_key_personalized_advertising))!!
        assertTrue(switch.isChecked)

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Still stored on after the switch click: only the dialog's confirm writes the new choice.
        assertTrue(prefs.personalizedAdvertising)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(switch.isChecked)
        assertFalse(prefs.personalizedAdvertising)
        // Stores the choice on again, but only once every assert above has held.
        prefs.personalizedAdvertising = true
    }
}
