/*
 * Holds app-wide UI state as LiveData and decides whether the notification-permission and
 * set-default-browser prompts are due. Each prompt check returns false at once when its condition
 * is already met. Otherwise it reads the last-shown timestamp from settings and passes it to the
 * shared interval check. That check takes a day count from the startup config. Bookmark deletion
 * is moved off the main thread into the view model's scope.
 */
package com.talvono.browser.oversea

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.settings.WallpaperEntity
import config.StartupConfigUtils
import com.talvono.browser.oversea.ext.ContextStringHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.support3.BrowsersProvider
import mozilla.components.concept.storage.BookmarkNode

class AppViewModel(application: BrowserApplication) : AndroidViewModel(application) {

    companion object {
        /**
         * Reads the interval in days for key from the startup config: no config, no value or -1
         * means never, 0 means always, any other N is true once more than N days have passed; e.g.
         * N = 3 and lastTime four days ago gives 4 × 86400000 > 3 × 86400000, so true.
         */
        fun isIntervalElapsed(lastTime: Long, key: String): Boolean {
            val result = AppGlobals.baseAppViewModel.startupConfig
            val currentInterval = result?.keys?.let { StartupConfigUtils.getInt(key, it) }

            return currentInterval != null && currentInterval != -1 &&
                    (currentInterval == 0 || System.currentTimeMillis() - lastTime > currentInterval * 86400000L)
        }
    }

    /**
     * Wallpaper that is currently being used
     */
    val wallpaper = MutableLiveData<WallpaperEntity>()

    val loadingState = MutableLiveData<Boolean>(false)

    /** Whether the menu dialog shows its divider; read each time the dialog starts. */
    val showDivider = MutableLiveData<Boolean>()

    val application = application

    fun deleteBookmark(nodes: LinkedHashSet<BookmarkNode>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Delegates to the two-argument deleteBookmark overload on the IO dispatcher; the work
            // is cancelled if the view model is cleared.
            deleteBookmark(nodes, application)
        }
    }

    fun shouldShowNotificationPermissionDialog(): Boolean {
        val isEnabled = NotificationManagerCompat.from(application).areNotificationsEnabled()
        if (isEnabled) return false
        val lastShown = ContextStringHelper.settings(application).lastShowPostNotificationsPermissionDialogDate
        return isIntervalElapsed(
            lastTime = lastShown,
            key = "show_post_notifications_permission_dialog"
        )
    }

    /**
     * The key only selects the config interval; the last-shown time is always the
     * set-default-browser date, whatever key is passed.
     */
    fun shouldShowDialog(key: String): Boolean {
        val helper = BrowsersProvider
        if (helper.getBrowsers(application).isDefaultBrowser) return false
        val lastShown = ContextStringHelper.settings(application).lastShowSetDefaultBrowserDialogDate
        return isIntervalElapsed(lastTime = lastShown, key = key)

    }

}
