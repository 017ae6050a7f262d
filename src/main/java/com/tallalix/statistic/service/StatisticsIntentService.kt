/*
 * Runs one reporting pass for each received intent on the IntentService worker thread. When
 * StatisticUtils returns an empty signature, it logs an openApp event to Firebase Analytics,
 * throttled by timestamps kept through SharedPref. Otherwise it uses a stored report flag and
 * dates to decide whether to call ReportUtils.refreshHost. After either path, it starts
 * ActiveService while the ActiveConfig.AT_SP preference is still empty. All throttling state lives
 * in shared preferences, so it persists across process restarts.
 */
package com.tallalix.statistic.service

import active.ActiveConfig
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.tallalix.statistic.info.StatisticInfo
import com.tallalix.statistic.utils.ReportUtils
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.frame.DeviceUtils
import logging.LogUtils
import app.report.ReportLog
import statistic.StatisticUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class StatisticsIntentService : IntentService("MyIntentService") {

    /**
     * Three hours in milliseconds: 1000 * 60 * 60 * 3 = 10,800,000.
     */
    private val stime = 1000 * 60 * 60 * 3

    override fun onHandleIntent(intent: Intent?) {
        val signature: String = StatisticUtils.getSignature(applicationContext)
        if (signature.isEmpty()) {
            // Wall-clock time of the last openApp attempt; 0 means none has been recorded.
            var stati_time by SharedPref(applicationContext, "last_stati_time", 0L)
            var isGreatThanTwoMin = true
            if (DeviceUtils.isEnabled(this)) {
                // elapsedRealtime counts from boot, so a value under 120,000 ms skips the whole
                // Firebase path and leaves stati_time unchanged.
                val MilliSecond = SystemClock.elapsedRealtime()
                // Skip the first two minutes after boot
                if (MilliSecond < 2 * 60 * 1000) {
                    isGreatThanTwoMin = false
                }
            }
            if (isGreatThanTwoMin) {
                run statistic@{
                    // Math.abs also treats a clock moved backwards as being inside the window. For
                    // example, a last attempt one hour ago runs the per-day check, while one four
                    // hours ago reports without it.
                    if (stati_time != 0L && Math.abs(System.currentTimeMillis() - stati_time) < stime) {
                        // Within the interval, report at most once per day
                        var day by SharedPref(applicationContext, "last_stati_day_time", -1)
                        val calendar = Calendar.getInstance()
                        val currentDay = calendar[Calendar.DAY_OF_YEAR]
                        if (day != -1 && day == currentDay) {
                            return@statistic
                        }
                        // The day is stored before the report is tried, so a failed attempt still
                        // uses up that day. Outside the three-hour window, the stored day is not
                        // touched.
                        day = currentDay
                    }
                    if (DeviceUtils.isEnabled(applicationContext)) {
                        StatisticUtils.refresh(applicationContext)
                    }
                    // Any failure while collecting info or logging is caught, and stati_time is
                    // still updated afterwards, so a failed attempt also starts a new three-hour
                    // window.
                    try {
                        val infoMap = StatisticInfo(
                            applicationContext,
                            StatisticInfo.EVENT_TYPE
                        ).infoMap

                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                        val parameters = Bundle().apply {
                            putString("type", "activate")
                            putString("timestamp", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis()))
                            // A missing map entry puts null, and a non-String value throws
                            // ClassCastException, which the catch below handles.
                            putString("imsi", infoMap["imsi"] as String?)
                            putString("isImsifirst", infoMap["isImsifirst"] as String?)
                            putString("isfirst", infoMap["isfirst"] as String?)
                        }
                        mFirebaseAnalytics.logEvent("openApp", parameters)
                        LogUtils.log("eventStatistic:openApp")
                    } catch (throwable: Exception) {
                        Log.e("Statistics", throwable.message.toString())
                    }
                    stati_time = System.currentTimeMillis()
                }
            }
        } else {
            val reportUtils = ReportUtils()
            val context: Context = applicationContext
            ReportLog.log("ccc report")
            if (DeviceUtils.isEnabled(context)) {
                val tag by SharedPref(context, ReportUtils.reportFlagKey, 0)
                // A flag of 0 means no report outcome has been stored yet, so the refresh runs at
                // once.
                if (tag == 0) {
                    reportUtils.refreshHost(context)
                } else if (ReportUtils.flagSuccess == tag) {
                    // The format uses the default locale and time zone, so the refresh runs only
                    // when today's formatted date differs from the stored date.
                    val sim = SimpleDateFormat("yyyy-MM-dd")
                    val lastReportDate by SharedPref(context, ReportUtils.lastReportDateKey, "")
                    if (!TextUtils.equals(sim.format(Date()), lastReportDate)) {
                        reportUtils.refreshHost(context)
                    }
                } else if (ReportUtils.flagFailure == tag) {
                    val lastFailTime by SharedPref(context, ReportUtils.lastFailTimeKey, 0L)
                    // After a failure, the next refresh waits until retryIntervalMillis has passed
                    // since the stored failure time; the 0L default lets it run at once.
                    if (System.currentTimeMillis() - lastFailTime > ReportUtils.retryIntervalMillis) {
                        reportUtils.refreshHost(context)
                    }
                }
            } else {
                // When the device check fails, the stored flag is ignored and only the daily date
                // comparison decides.
                val sim = SimpleDateFormat("yyyy-MM-dd")
                val lastReportDate by SharedPref(context, ReportUtils.lastReportDateKey, "")
                if (!TextUtils.equals(sim.format(Date()), lastReportDate)) {
                    reportUtils.refreshHost(context)
                }
            }
        }
        // This check runs after both branches, including when the Firebase path was throttled.
        if (DeviceUtils.isEnabled(this)) {
            val at by SharedPref(applicationContext, ActiveConfig.AT_SP, "")
            if (at.isEmpty()) {
                applicationContext.startService(Intent(applicationContext, ActiveService::class.java))
            }
        }
    }
}
