package logging

import android.util.Log

/** Debug log of the statistics module. */
object LogUtils {
    private const val TAG = "Statistics"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
