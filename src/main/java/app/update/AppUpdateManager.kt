package app.update

import android.app.Application

class AppUpdateManager(@JvmField val application: Application) {
    companion object {
        /** Set by the application in onCreate. */
        @JvmField
        var instance: AppUpdateManager? = null
    }
}
