/*
 * Converts dates to and from JSON strings in the year-month-day hours:minutes:seconds form with US
 * locale rules, reading a JSON null as a null date and writing null for a null date.
 */
package com.talvono.ai.core.network.utils.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatAdapter : JsonAdapter<Date?>() {

    /**
     * SimpleDateFormat is not thread-safe, so every use of this one shared instance is
     * synchronized on it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    @FromJson
    override fun fromJson(reader: JsonReader): Date? = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Date>() else try {
        synchronized(dateFormat) {
            dateFormat.parse(reader.nextString())
        }
    } catch (ignore: Exception) {
        // A string that fails to parse yields null instead of failing the whole read.
        null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null) {
            synchronized(dateFormat) {
                writer.value(dateFormat.format(value))
            }
        } else {
            writer.nullValue()
        }
    }

}
