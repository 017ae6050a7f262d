package update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * Holds the Play in-app update manager and the install listener registered on it for a flexible
 * update (ContentAndUpdateHandler sets both when an update is available).
 */
class AppUpdateHelper(context: Context) {
    val manager: AppUpdateManager = AppUpdateManagerFactory.create(context.applicationContext)

    @JvmField
    var installListener: InstallStateUpdatedListener? = null
}
