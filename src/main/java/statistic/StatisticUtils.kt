package statistic

import android.content.Context
import android.content.pm.PackageManager

/** Helpers of the statistics service. */
object StatisticUtils {
    /** Meta-data key in the manifest that names the report signature. */
    private const val SIGNATURE_KEY = "statistic_signature"

    /**
     * The report signature from the manifest's application meta-data; empty when none is set,
     * which selects the Firebase activation event.
     */
    fun getSignature(context: Context): String = try {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.get(SIGNATURE_KEY)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }

    /** Time of the last refresh, in the statistics preferences. */
    fun refresh(context: Context) {
        context.getSharedPreferences("overseas_statistics_cfg", Context.MODE_PRIVATE)
            .edit().putLong("last_refresh_time", System.currentTimeMillis()).apply()
    }
}
