package com.talvono.browser.oversea.home

import android.content.Context
import android.content.Intent
import app.support2.AppUtils
import com.tallalix.statistic.service.StatisticsIntentService

/**
 * Starts the statistics report service; the service itself throttles how often it reports.
 */
fun AppUtils.startStatistics(context: Context) {
    context.startService(Intent(context, StatisticsIntentService::class.java))
}
