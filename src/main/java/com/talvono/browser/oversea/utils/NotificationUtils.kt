/*
 * Holds one process-wide, lazily built NotificationManagerCompat for the application, created
 * behind double-checked locking. The first Application passed to getInstance is the one kept.
 */
package com.talvono.browser.oversea.utils

import android.app.Application
import androidx.core.app.NotificationManagerCompat

class NotificationUtils(val application: Application) {

    private val notificationManagerCompat: NotificationManagerCompat by lazy { NotificationManagerCompat.from(application) }

    companion object {
        @Volatile
        private var instance: NotificationUtils? = null

        fun getInstance(application: Application) = instance ?: synchronized(this) {
            instance ?: NotificationUtils(application).also { instance = it }
        }
    }
}
