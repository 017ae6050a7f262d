package com.talvono.browser.oversea

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.di.AppSetup

/**
 * Decides which of the home screen's prompts (default browser, wallpaper, notifications) are due,
 * by the app view model's rules: the startup config's interval in days for each prompt's key.
 */
class PromptManager(val application: Application) {
    /** Prompt events for the home screen. */
    val events = MutableLiveData<String>()

    /** Whether the prompt named [key] is switched on. */
    fun shouldShow(key: String): Boolean = AppSetup.appViewModel.shouldShowDialog(key)

    /** Whether the app may ask for the notification permission now. */
    fun canRequestNotifications(): Boolean = AppSetup.appViewModel.shouldShowNotificationPermissionDialog()

    companion object {
        /** Whether the prompt named [key], last shown at [lastShownTime], is due again. */
        @JvmStatic
        fun shouldShowSince(lastShownTime: Long, key: String): Boolean = AppViewModel.isIntervalElapsed(lastShownTime, key)
    }
}
