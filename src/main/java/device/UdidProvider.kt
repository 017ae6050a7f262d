package device

import android.content.Context
import java.util.UUID

/** Device id sent with the activation report. */
object UdidProvider {
    private const val KEY_UDID = "udid"

    /** The stored id from the statistics preferences; a random one is made and stored on first use. */
    fun getUdid(context: Context): String {
        val prefs = context.getSharedPreferences("overseas_statistics_cfg", Context.MODE_PRIVATE)
        prefs.getString(KEY_UDID, null)?.takeIf { it.isNotEmpty() }?.let { return it }
        val udid = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString(KEY_UDID, udid).apply()
        return udid
    }
}
