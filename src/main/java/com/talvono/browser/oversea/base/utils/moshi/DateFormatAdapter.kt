/*
 * Moshi adapter between Date and "yyyy-MM-dd HH:mm:ss" text in US locale.
 */
package com.talvono.browser.oversea.base.utils.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatAdapter {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    @FromJson
    fun fromJson(reader: JsonReader): Date? {
        // The null token must be consumed, or the reader would be left out of position.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        return try {
            val text = reader.nextString()
            // SimpleDateFormat is not thread-safe, and this instance is shared by every call on
            // the adapter.
            synchronized(dateFormat) {
                dateFormat.parse(text)
            }
        } catch (e: Exception) {
            // Unparseable text yields null instead of failing the whole document.
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Date?) {
        value?.let {
            synchronized(dateFormat) {
                writer.value(dateFormat.format(value))
            }
        } ?: writer.nullValue()
    }
}
