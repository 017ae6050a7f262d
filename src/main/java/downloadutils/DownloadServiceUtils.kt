/*
 * Looks for the app's download service among the running services the system reports.
 */
package downloadutils

import android.app.ActivityManager
import android.content.Context
import com.talvono.browser.oversea.downloads.DownloadService

/**
 * Whether the app's download service is running now.
 */
@Suppress("DEPRECATION")
fun isDownloadServiceRunning(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Int.MAX_VALUE lifts the count limit, and a service matches by its class name only.
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == DownloadService::class.java.name }
}
