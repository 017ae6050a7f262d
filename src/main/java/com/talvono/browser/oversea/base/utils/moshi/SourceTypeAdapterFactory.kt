/*
 * Moshi adapter for a string field that arrives either as a plain string or as an object whose
 * first property is "name". Either form is read into the same String. Any other token is skipped
 * and read as "". Writing always emits a plain string.
 */
package com.talvono.browser.oversea.base.utils.moshi

import android.util.MalformedJsonException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class SourceTypeAdapterFactory {
    @FromJson
    fun fromJson(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> {
                reader.nextString()
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                // Only the first property is checked; endObject fails if more properties follow
                // "name".
                val tag = reader.nextName()
                if (tag == "name") {
                    val result = reader.nextString()
                    reader.endObject()
                    result
                } else {
                    throw MalformedJsonException("Unexpected property: $tag")
                }
            }
            else -> {
                // skipValue consumes numbers, booleans, nulls and whole arrays, so the reader
                // stays in position for the next field.
                reader.skipValue()
                ""
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: String?) {
        // A null value is written as JSON null.
        writer.value(value)
    }
}
