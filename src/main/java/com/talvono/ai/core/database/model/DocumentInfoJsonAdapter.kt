/*
 * Converts DocumentInfo to and from a JSON object for Moshi. Reading collects each known field
 * into a nullable local, skips unknown names, and builds the object only after the closing brace,
 * so key order in the JSON does not matter. Writing emits all five keys in a fixed order and nests
 * the file location through Moshi's MediaFile adapter. Only mimeType may be null or absent; every
 * other field must be present and non-null.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentInfo>() {
    /**
     * Name order fixes the indices selectName returns, 0 for name through 4 for mimeType, matching
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "size", "documentPath", "mimeType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, setOf(), "size")

    private val mediaFileAdapter: JsonAdapter<MediaFile> = moshi.adapter(MediaFile::class.java, setOf(), "documentPath")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "mimeType")

    override fun fromJson(reader: JsonReader): DocumentInfo {
        var name: String? = null
        var type: String? = null
        var size: Long? = null
        var documentPath: MediaFile? = null
        var mimeType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once; a key that never
                // appears is caught after the loop instead.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                3 -> documentPath = mediaFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documentPath", "documentPath", reader)
                // mimeType stays null whether its key is absent or its value is null.
                4 -> mimeType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required locals still null here were never seen, so missingProperty reports them; a
        // repeated key simply keeps its last value.
        return DocumentInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            documentPath = documentPath ?: throw Util.missingProperty("documentPath", "documentPath", reader),
            mimeType = mimeType
        )
    }

    override fun toJson(writer: JsonWriter, value: DocumentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("documentPath")
        mediaFileAdapter.toJson(writer, value.documentPath)
        writer.name("mimeType")
        nullableStringAdapter.toJson(writer, value.mimeType)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("DocumentInfo").append(')') }
}
