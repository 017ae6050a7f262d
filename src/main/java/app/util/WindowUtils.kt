package app.util

import android.view.Window

/**
 * Sets the system bar colors of a window.
 */
object WindowUtils {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setNavigationBarColor(window: Window, color: Int) {
        window.navigationBarColor = color
    }
}
