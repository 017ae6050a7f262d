/*
 * Reads the required index navigation argument from a Bundle into an immutable args object, and
 * throws IllegalArgumentException when the key is absent.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class WallpaperSettingsFragmentArgs(val index: Int) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle) = WallpaperSettingsFragmentArgs(
            bundle.run {
                classLoader = WallpaperSettingsFragmentArgs::class.java.classLoader
                // Checked explicitly because getInt returns 0 for an absent key, which could not
                // be told apart from a real index of 0.
                if (containsKey("index").not()) throw IllegalArgumentException(
                    "Required argument \"index\" is missing and does not have an android:defaultValue"
                )

                getInt("index")
            }
        )
    }
}
