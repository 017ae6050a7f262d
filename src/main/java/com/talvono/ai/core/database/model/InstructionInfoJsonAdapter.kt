/*
 * Converts InstructionInfo to and from a JSON object for Moshi. fromJson gathers each recognized
 * key into a nullable local regardless of order, skips unrecognized keys, and builds the object
 * after the closing brace; toJson always writes all five keys in a fixed order. instruction,
 * intent and tip are required, while packageName and entity accept null or absence. The entity map
 * goes through a Moshi adapter for Map<String, String>.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstructionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<InstructionInfo>() {
    /**
     * Position in this list is the index selectName returns, so reordering names must be matched
     * in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instruction", "intent", "packageName", "entity", "tip")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "instruction")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "packageName")

    /**
     * A parameterized Map<String, String> type lets Moshi pick a map adapter for entity's key and
     * value types.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        setOf(), "entity"
    )

    override fun fromJson(reader: JsonReader): InstructionInfo {
        var instruction: String? = null
        var intent: String? = null
        var packageName: String? = null
        var entity: Map<String, String>? = null
        var tip: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> instruction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instruction", "instruction", reader)
                1 -> intent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent", reader)
                // packageName and entity take null for both a JSON null and an absent key.
                2 -> packageName = nullableStringAdapter.fromJson(reader)
                3 -> entity = mapAdapter.fromJson(reader)
                // A null tip fails here; a missing tip fails after the loop via missingProperty.
                4 -> tip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tip", "tip", reader)
            }
        }
        reader.endObject()
        return InstructionInfo(
            instruction = instruction ?: throw Util.missingProperty("instruction", "instruction", reader),
            intent = intent ?: throw Util.missingProperty("intent", "intent", reader),
            packageName = packageName,
            entity = entity,
            tip = tip ?: throw Util.missingProperty("tip", "tip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InstructionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instruction")
        stringAdapter.toJson(writer, value.instruction)
        writer.name("intent")
        stringAdapter.toJson(writer, value.intent)
        writer.name("packageName")
        nullableStringAdapter.toJson(writer, value.packageName)
        writer.name("entity")
        mapAdapter.toJson(writer, value.entity)
        writer.name("tip")
        stringAdapter.toJson(writer, value.tip)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("InstructionInfo").append(')') }
}
