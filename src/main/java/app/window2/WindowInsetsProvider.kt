package app.window2

import android.content.Context
import android.view.WindowManager
import i2.Q_2

object WindowInsetsProvider {
    fun computeWindowInsets(context: Context): Q_2 {
        // currentWindowMetrics exists only from API 30, so this must not run on older devices.
        val insets = context.getSystemService(WindowManager::class.java)
            .currentWindowMetrics.windowInsets
        return Q_2.h(null, insets)
    }
}
