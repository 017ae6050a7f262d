/*
 * Logs a success analytics event when the pin callback broadcast sent by ShortcutManager arrives,
 * adding the shortcut URL when the intent carries one. Broadcasts with any other action are
 * ignored.
 */
package com.talvono.browser.oversea.utils.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import app.analytics.Analytics

class ShortcutResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "com.talvono.browser.oversea.SHORTCUT_RESULT" -> {
                // A missing extra leaves the url parameter out of the event rather than logging it
                // as null.
                val shortcutUrl = intent?.getStringExtra("extra_shortcut_url")
                // Fails fast when analytics has not been initialised yet
                Analytics.analytics
                Firebase.analytics.logEvent("create_shortcut_success") {
                    if (shortcutUrl != null) {
                        param("url", shortcutUrl)
                    }
                }
            }
        }
    }
}
