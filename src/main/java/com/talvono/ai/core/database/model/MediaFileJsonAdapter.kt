/*
 * Reads and writes MediaFile as a JSON object with localPath and remotePath for Moshi, including
 * when it is nested inside DocumentInfo. Both fields are required strings: a JSON null throws as
 * soon as it is read, and a missing key throws once the object ends. Unknown keys are skipped, and
 * the derived path property is never written.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaFileJsonAdapter(moshi: Moshi) : JsonAdapter<MediaFile>() {
    /**
     * Index 0 is localPath and 1 is remotePath, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("localPath", "remotePath")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "localPath")

    override fun fromJson(reader: JsonReader): MediaFile {
        var localPath: String? = null
        var remotePath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> localPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localPath", "localPath", reader)
                1 -> remotePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remotePath", "remotePath", reader)
            }
        }
        reader.endObject()
        // A blank localPath is still accepted; only null or absent values are rejected.
        return MediaFile(
            localPath = localPath ?: throw Util.missingProperty("localPath", "localPath", reader),
            remotePath = remotePath ?: throw Util.missingProperty("remotePath", "remotePath", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MediaFile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localPath")
        stringAdapter.toJson(writer, value.localPath)
        writer.name("remotePath")
        stringAdapter.toJson(writer, value.remotePath)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("MediaFile").append(')') }
}
