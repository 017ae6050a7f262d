/*
 * Reads the two screenshot paths that a navigation destination receives from a Bundle.
 */
package app.screenshot

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScreenshotFragmentArgs(
    val normalCapturePath: String?,
    val longCapturePath: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScreenshotFragmentArgs {
            // Sets the class loader before any read so that the values unparcel with this app's
            // classes.
            bundle.classLoader = ScreenshotFragmentArgs::class.java.classLoader
            val __normalCapturePath: String?
            if (bundle.containsKey("normal_capture_path")) {
                __normalCapturePath = bundle.getString("normal_capture_path")
            } else {
                throw IllegalArgumentException("Required argument \"normal_capture_path\" is missing and does not have an android:defaultValue")
            }
            val __longCapturePath: String?
            if (bundle.containsKey("long_capture_path")) {
                __longCapturePath = bundle.getString("long_capture_path")
            } else {
                throw IllegalArgumentException("Required argument \"long_capture_path\" is missing and does not have an android:defaultValue")
            }

            return ScreenshotFragmentArgs(__normalCapturePath, __longCapturePath)
        }
    }
}
