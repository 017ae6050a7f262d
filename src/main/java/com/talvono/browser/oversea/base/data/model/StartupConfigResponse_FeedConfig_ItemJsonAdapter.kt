/*
 * Converts FeedConfig.Item between JSON and Kotlin; type and displayType are required strings, and
 * extra is an optional nested object whose property has a default value. fromJson records in a
 * bitmask whether extra appeared. If it did, the primary constructor is called. Otherwise the
 * class's synthetic defaults constructor is looked up once by reflection, cached and invoked with
 * the mask so that Kotlin fills in the default.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class StartupConfigResponse_FeedConfig_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.FeedConfig.Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "displayType",
        "extra",
    )

    /**
     * One adapter serves both type and displayType because they share a type and carry no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val extraAdapter: JsonAdapter<StartupConfigResponse.FeedConfig.Extra?> = moshi.adapter(
        StartupConfigResponse.FeedConfig.Extra::class.java,
        emptySet(),
        "extra"
    )

    @Volatile
    private var constructorRef: Constructor<StartupConfigResponse.FeedConfig.Item>? = null

    override fun fromJson(reader: JsonReader): StartupConfigResponse.FeedConfig.Item? {
        var type: String? = null
        var displayType: String? = null
        var extra: StartupConfigResponse.FeedConfig.Extra? = null
        // Each set bit marks a constructor parameter that should take its default; -1 starts with
        // all bits set, meaning nothing has been supplied yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                1 -> {
                    displayType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayType",
                        "displayType",
                        reader
                    )
                }
                2 -> {
                    extra = extraAdapter.fromJson(reader)
                    // -5 is ...11111011, which clears bit 2, the third parameter extra; this runs
                    // even for "extra": null, so an explicit null replaces the default instead of
                    // falling back to it.
                    mask0 = -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be called directly.
        if (mask0 == -5) {
            return StartupConfigResponse.FeedConfig.Item(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
                extra = extra,
            )
        } else {
            // Reached when extra never appeared and mask0 is still -1; the parameter list is the
            // three properties, then the Int mask, then the marker type that the synthetic
            // constructor expects.
            val localConstructor: Constructor<StartupConfigResponse.FeedConfig.Item> =
                this.constructorRef ?: StartupConfigResponse.FeedConfig.Item::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    StartupConfigResponse.FeedConfig.Extra::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The trailing null fills the marker slot; the required fields are still checked here,
            // so {"type":"a"} fails on displayType whichever branch runs.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                displayType
                    ?: throw Util.missingProperty("displayType", "displayType", reader),
                extra,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter2, value_: StartupConfigResponse.FeedConfig.Item?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("displayType")
        stringAdapter.toJson(writer, value_.displayType)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(StartupConfigResponse.FeedConfig.Item)"
}
