/*
 * Background work that fetches weather for the stored location in the device's language, saves the
 * result on the shared app view model, then refreshes the browser widget on the main thread.
 */
package com.talvono.browser.oversea.appwidget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.talvono.browser.oversea.BrowserApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.AppSetup as AppGlobals
import weather.DataSourceHolder
import widget.BrowserAppWidgetHelper

class UpdateBrowserAppWidgetWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val dataSourceHolder by lazy { DataSourceHolder }

    override suspend fun doWork(): Result {
        // With no stored location the work fails outright rather than being retried.
        val location = AppGlobals.appViewModel.location ?: return Result.failure()
        val language = java.util.Locale.getDefault().language
        // A null response is treated as transient, so the work is scheduled for retry.
        val response = dataSourceHolder.key.getWeather(location.first, location.second, language) ?: return Result.retry()
        AppGlobals.appViewModel.weatherInfo = response
        // The widget refresh must run on the main dispatcher, and immediate skips a redispatch
        // when already there.
        withContext(Dispatchers.Main.immediate) {
            BrowserAppWidgetHelper.viewModel(context.applicationContext as BrowserApplication).refresh()
        }
        return Result.success()
    }

}
