/*
 * Sends breadcrumbs and caught exceptions to Firebase Crashlytics. The companion's logBreadcrumb
 * turns a breadcrumb into one JSON string with a GMT timestamp and writes it to the Crashlytics
 * log. submitCaughtException records a throwable from a coroutine on the IO dispatcher and returns
 * that coroutine's Job.
 */
package com.talvono.browser.oversea.components

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase as CrashlyticsHolder; import com.google.firebase.crashlytics.crashlytics
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mozilla.components.concept.base.crash.Breadcrumb
import org.json.JSONObject

class CrashReporter(context: Context) : CrashReportingService {
    /**
     * Each submitted exception launches its own job in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        fun logBreadcrumb(breadcrumb: Breadcrumb) {
            // Throws if Crashlytics has not been initialized yet
            CrashlyticsHolder.crashlytics

            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // between threads.
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.US
            )

            val timeZone: TimeZone = TimeZone.getTimeZone("GMT")
            // Timestamps are written in GMT with no zone suffix and no milliseconds.
            dateFormat.timeZone = timeZone

            val json = JSONObject()
            json.put("timestamp", dateFormat.format(breadcrumb.date))
            json.put("message", breadcrumb.message)
            json.put("category", breadcrumb.category)
            // The level and type are stored by their value property, not by enum name.
            json.put("level", breadcrumb.level.value)
            json.put("type", breadcrumb.type.value)

            val dataJson = JSONObject()
            for ((key, value) in breadcrumb.data) {
                dataJson.put(key, value)
            }

            json.put("data", dataJson)

            // The whole breadcrumb becomes a single Crashlytics log line.
            FirebaseCrashlytics.getInstance().log(json.toString())
        }
    }

    override fun submitCaughtException(throwable: Throwable): Job? {
        // Returns at once; the Job completes after recordException returns.
        return scope.launch {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

}
