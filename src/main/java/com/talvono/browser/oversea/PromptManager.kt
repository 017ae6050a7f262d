package com.talvono.browser.oversea

import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * Decides which of the home screen's prompts (default browser, wallpaper, notifications) are due.
 * No prompt configuration is served yet, so no prompt is due.
 */
class PromptManager(val application: Application) {
    /** Prompt events for the home screen. */
    val events = MutableLiveData<String>()

    /** Whether the prompt named [key] is switched on. */
    fun shouldShow(key: String): Boolean = false

    /** Whether the app may ask for the notification permission now. */
    fun canRequestNotifications(): Boolean = false

    companion object {
        /** Whether the prompt named [key], last shown at [lastShownTime], is due again. */
        @JvmStatic
        fun shouldShowSince(lastShownTime: Long, key: String): Boolean = false
    }
}
