/*
 * Converts @TaboolaDate-qualified Date fields to and from text of the form day name, day, month
 * name, year, time and zone. It uses one US-locale formatter shared by every instance.
 */
package com.talvono.browser.oversea.base.utils.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TaboolaDateAdapter {
    companion object {
        @JvmField
        val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zz", Locale.US)
    }

    @TaboolaDate
    @FromJson
    fun fromJson(date: String): Date? {
        // Unlike DateFormatAdapter, bad text is not caught here, and the ParseException reaches
        // the caller.
        return synchronized(dateFormat) { dateFormat.parse(date) }
    }

    @ToJson
    fun toJson(@TaboolaDate date: Date): String {
        return synchronized(dateFormat) { dateFormat.format(date) }
    }
}
