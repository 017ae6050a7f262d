package udid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import hash.HashHelper

/** Device ids of the statistics records. */
object UdidProvider {

    /** An id of this device: ANDROID_ID, as apps cannot read the IMEI; "" when unavailable. */
    @SuppressLint("HardwareIds")
    fun getImei(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The device serial from the system property, or "" when unreadable. */
    fun getDeviceSN(): String =
        system.SystemProperties.get("ro.serialno", "").ifEmpty { Build.UNKNOWN }

    /** Id derived from imei, serial, channel and branch. */
    fun getFid(imei: String, sn: String, channel: String?, branch: String?): String =
        HashHelper.hash(imei + sn + (channel ?: "") + (branch ?: "")).lowercase()
}
