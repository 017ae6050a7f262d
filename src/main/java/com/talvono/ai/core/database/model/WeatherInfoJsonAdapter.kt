/*
 * Reads and writes WeatherInfo as a JSON object with a single "data" key. The nested value goes to
 * the WeatherInfoDataOuter adapter that Moshi supplies at construction. Parsing skips unknown keys
 * and rejects a null or absent "data". Writing rejects a null WeatherInfo.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherInfo>() {
    /**
     * selectName returns index 0 of these options when it meets the "data" key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<WeatherInfo.WeatherInfoDataOuter> =
            moshi.adapter(WeatherInfo.WeatherInfoDataOuter::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): WeatherInfo {
        reader.beginObject()
        var data: WeatherInfo.WeatherInfoDataOuter? = null
        while (reader.hasNext()) {
            // Any other key yields -1, and both its name and its value are skipped so that reading
            // resumes at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // If "data" appears twice, it is parsed again and the last value wins.
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    continue
                }
            }
        }
        reader.endObject()
        // Absence can only be detected once the whole object has been read, so the
        // missing-property error is raised after endObject.
        return WeatherInfo(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WeatherInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(WeatherInfo)").toString()
}
