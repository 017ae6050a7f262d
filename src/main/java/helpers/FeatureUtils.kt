package helpers

import android.content.Context

/** Device-dependent features. */
object FeatureUtils {
    /** Whether the device limits the app's extra features (weather, prompts, default browser). */
    @JvmStatic
    fun isLimited(context: Context): Boolean = false
}
