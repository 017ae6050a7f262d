package com.tallalix.statistic.utils

import android.content.Context
import app.net.crypto.ApiFactory
import app.report.ReportLog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Refreshes the report host from the server's domain info. The result flag, the date of the last
 * success and the time of the last failure go to the "overseas_statistics_cfg" preferences that
 * StatisticsIntentService reads through SharedPref.
 */
class ReportUtils {

    /** Asks the server for the domain info; runs on the caller's (worker) thread. */
    fun refreshHost(context: Context) {
        val prefs = context.getSharedPreferences("overseas_statistics_cfg", Context.MODE_PRIVATE)
        try {
            val response = ApiFactory.createDefaultApi().getDomainInfo().execute()
            val body = response.body()
            if (response.isSuccessful && body != null && body.code == 0) {
                prefs.edit()
                    .putString(hostKey, body.data.domain)
                    .putInt(reportFlagKey, flagSuccess)
                    .putString(lastReportDateKey, SimpleDateFormat("yyyy-MM-dd").format(Date()))
                    .apply()
                ReportLog.log("refreshHost success")
                return
            }
        } catch (e: Exception) {
            ReportLog.log("refreshHost failed: " + e.message)
        }
        prefs.edit()
            .putInt(reportFlagKey, flagFailure)
            .putLong(lastFailTimeKey, System.currentTimeMillis())
            .apply()
    }

    companion object {
        const val reportFlagKey = "report_flag"
        const val lastReportDateKey = "last_report_date"
        const val lastFailTimeKey = "last_fail_time"
        const val hostKey = "report_host"
        const val flagSuccess = 1
        const val flagFailure = 2
        /** One hour between retries after a failure. */
        const val retryIntervalMillis = 60 * 60 * 1000L
    }
}
