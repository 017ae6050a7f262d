package app.update

import android.app.Application

class AppUpdateManager(@JvmField val application: Application)
