/*
 * Navigation arguments for the download detail screen, read from a Bundle by fromBundle.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the download detail screen: the id of the download it shows (bundle key "id"). */
data class DownloadArgs(
    val downloadId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadArgs {
            // The class loader is set before any read, as in generated navigation args, so that
            // values in the bundle can be unparcelled.
            bundle.classLoader = DownloadArgs::class.java.classLoader
            val __downloadId: String?
            if (bundle.containsKey("id")) {
                __downloadId = bundle.getString("id")
                if (__downloadId == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return DownloadArgs(__downloadId)
        }
    }
}
