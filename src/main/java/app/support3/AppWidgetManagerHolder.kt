/*
 * Keeps one process-wide holder that fetches the AppWidgetManager lazily for the application
 * passed on the first getInstance call; later calls reuse that holder and ignore their argument.
 */
package app.support3

import android.app.Application
import android.appwidget.AppWidgetManager

class AppWidgetManagerHolder(private val application: Application) {
    val appWidgetManager: AppWidgetManager by lazy { AppWidgetManager.getInstance(application) }

    /** The application, which sends broadcasts to the widget. */
    val context: Application get() = application

    companion object WidgetManagerFactory {
        @Volatile
        private var INSTANCE: AppWidgetManagerHolder? = null

        // Singleton pattern implementation
        fun getInstance(application: Application): AppWidgetManagerHolder {
            // Double-checked locking: once INSTANCE is set, the volatile read skips the lock, and
            // the second check inside the lock stops two racing threads from each building a
            // holder.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppWidgetManagerHolder(application).also { INSTANCE = it }
            }
        }
    }
}
