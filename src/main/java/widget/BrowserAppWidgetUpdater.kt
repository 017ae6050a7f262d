package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.talvono.browser.oversea.appwidget.BrowserAppWidget

/** Redraws one placed browser widget, fetching the weather as a system update does. */
object BrowserAppWidgetUpdater {
    fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        BrowserAppWidget().updateWidgets(context, appWidgetManager, intArrayOf(appWidgetId), null)
    }
}
