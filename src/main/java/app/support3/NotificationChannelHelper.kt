/*
 * Registers the low-importance browser_weather_search notification channel, with its name and
 * description taken from string resources. It also holds one process-wide instance that looks up
 * the NotificationManager lazily.
 */
package app.support3

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.content.ContextCompat
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R

class NotificationChannelHelper(private val application: Application) {
    private val notificationManager by lazy { application.getSystemService(NotificationManager::class.java) }

    companion object {
        @Volatile
        private var INSTANCE: NotificationChannelHelper? = null

        /**
         * Needs only the activity, not the singleton; calling it again with the same channel id
         * updates the existing channel's name and description instead of adding a second channel.
         */
        fun createWeatherNotificationChannel(activity: HomeActivity) {
            val channelNameString = activity.getString(R.string.preference_search_from_browser_notification_channel_name)
            val channelDescriptionString = activity.getString(R.string.preference_search_from_browser_notification_channel_description)
            val channel = NotificationChannel("browser_weather_search",
                channelNameString, NotificationManager.IMPORTANCE_LOW)
            channel.description = channelDescriptionString
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            ContextCompat.getSystemService(activity, NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        fun getInstance(application: Application): NotificationChannelHelper {
            // Double-checked locking on the volatile INSTANCE; the first application passed is
            // kept and later arguments are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NotificationChannelHelper(application).also { INSTANCE = it }
            }
        }
    }
}
