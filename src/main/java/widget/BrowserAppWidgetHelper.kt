package widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.di.AppSetup
import com.talvono.browser.oversea.appwidget.BrowserAppWidget

/** Redraws every placed browser widget with the weather the app holds. */
object BrowserAppWidgetHelper {
    fun viewModel(application: Application): Refresher = Refresher(application)

    class Refresher(private val application: Application) {
        /** With no widget placed the id list is empty and nothing is drawn. */
        fun refresh() {
            val appWidgetManager = AppWidgetManager.getInstance(application)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(application, BrowserAppWidget::class.java))
            BrowserAppWidget().updateWidgets(application, appWidgetManager, ids, AppSetup.weatherInfo)
        }
    }
}
