/*
 * Refreshes every placed instance of the browser home-screen widget, through one process-wide
 * instance built lazily under double-checked locking.
 */
package com.talvono.browser.oversea.utils

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.talvono.browser.oversea.appwidget.BrowserAppWidget
import widget.BrowserAppWidgetUpdater

class AppWidgetUtils(val application: Application) {

    val appWidgetManager: AppWidgetManager by lazy { AppWidgetManager.getInstance(application) }

    fun updateWidgets() {
        // This is an empty array when no such widget is placed, which leaves the loop with nothing
        // to do.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(application, BrowserAppWidget::class.java))
        for (appWidgetId in appWidgetIds) {
            BrowserAppWidgetUpdater.updateAppWidget(application, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        @Volatile
        private var instance: AppWidgetUtils? = null

        /**
         * The first Application passed is kept, and later calls return that instance.
         */
        fun getInstance(application: Application) = instance ?: synchronized(this) {
            instance ?: AppWidgetUtils(application).also { instance = it }
        }
    }
}
