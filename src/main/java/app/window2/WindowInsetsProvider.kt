/*
 * Reads the current window's insets from the system WindowManager and wraps them as
 * WindowInsetsCompat, with no view to resolve them against.
 */
package app.window2

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

object WindowInsetsProvider {
    fun computeWindowInsets(context: Context): WindowInsetsCompat {
        val insets = context.getSystemService(WindowManager::class.java)
            .currentWindowMetrics.windowInsets
        return WindowInsetsCompat.toWindowInsetsCompat(insets, null)
    }
}
