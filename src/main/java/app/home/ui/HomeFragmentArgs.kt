/*
 * Carries two boolean navigation arguments for the home screen. It writes them into a Bundle and
 * reads them back under the same string keys.
 */
package app.home.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(val focusOnAddressBar: Boolean = false, val scrollToCollection: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("focusOnAddressBar", focusOnAddressBar)
        putBoolean("scrollToCollection", scrollToCollection)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // A key absent from the Bundle leaves its false default, so an empty Bundle yields
            // HomeFragmentArgs(false, false).
            var focusOnAddressBar = false
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            if (bundle.containsKey("focusOnAddressBar")) {
                focusOnAddressBar = bundle.getBoolean("focusOnAddressBar")
            }
            var scrollToCollection = false
            if (bundle.containsKey("scrollToCollection")) {
                scrollToCollection = bundle.getBoolean("scrollToCollection")
            }
            return HomeFragmentArgs(focusOnAddressBar, scrollToCollection)
        }
    }
}
