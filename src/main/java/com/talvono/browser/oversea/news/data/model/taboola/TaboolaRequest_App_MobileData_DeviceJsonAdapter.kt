/*
 * Converts the six-property Device object to and from JSON with Moshi. fromJson collects each
 * property by its index in options and uses mask to track whether "os" was read. If it was, the
 * primary constructor is called directly; otherwise a reflectively found default-arguments
 * constructor supplies the default for os. "network" is the only nullable property and may be
 * absent or null, while every other value must be a non-null string. toJson writes all six keys in
 * a fixed order.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaboolaRequest_App_MobileData_DeviceJsonAdapter(moshi: Moshi):
    JsonAdapter<TaboolaRequest.App.MobileData.Device>() {

    val options: JsonReader.Options = JsonReader.Options.of("locale",
        "ui",
        "model",
        "network",
        "os",
        "version")

    val localeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "locale")

    /**
     * Typed as nullable so that a JSON null for "network" is kept rather than rejected.
     */
    val networkAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "network")

    @Volatile
    var constructorRef:
            Constructor<TaboolaRequest.App.MobileData.Device>? = null

    override fun fromJson(reader: JsonReader): TaboolaRequest.App.MobileData.Device {
        var locale: String? = null
        var ui: String? = null
        var model: String? = null
        var os: String? = null
        var version: String? = null
        var network: String? = null

        reader.beginObject()
        // Bits of parameters with default values are cleared once they are read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locale = localeAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                1 -> {
                    ui = localeAdapter.fromJson(reader)
                    if (ui == null) {
                        throw Util.unexpectedNull("ui", "ui", reader)
                    }
                }
                2 -> {
                    model = localeAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull("model", "model", reader)
                    }
                }
                // Has no null check and no mask bit, so a missing network and a JSON null both
                // leave network as null.
                3 -> network = networkAdapter.fromJson(reader)
                4 -> {
                    os = localeAdapter.fromJson(reader)
                    if (os == null) {
                        throw Util.unexpectedNull("os", "os", reader)
                    }
                    // Clears bit 4: -1 and 0xFFFFFFEF gives 0xFFFFFFEF, which marks os as supplied
                    // so that its default is not applied.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    version = localeAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when the "os" key was read. os was then checked to be non-null, so the cast
        // below holds.
        if (mask == 0xFFFFFFEF.toInt()) {
            // All parameters present.
            return TaboolaRequest.App.MobileData.Device(
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                ui = ui ?: throw Util.missingProperty("ui", "ui", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                network = network,
                os = os as String,
                version = version ?: throw Util.missingProperty("version", "version", reader)
            )
        }
        // Reached only when "os" was absent. Kotlin's default-arguments constructor takes the six
        // values, then the mask, then a marker argument passed as null. Because bit 4 is set, it
        // substitutes the default for os, which is passed as null here.
        val localConstructor = constructorRef ?: TaboolaRequest.App.MobileData.Device::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Required properties are still checked in argument order, so a missing locale is reported
        // before a missing ui.
        return localConstructor.newInstance(
            locale ?: throw Util.missingProperty("locale", "locale", reader),
            ui ?: throw Util.missingProperty("ui", "ui", reader),
            model ?: throw Util.missingProperty("model", "model", reader),
            network,
            os,
            version ?: throw Util.missingProperty("version", "version", reader),
            mask,
            null
        )
    }

    /**
     * Writes every key even when network is null; whether that null entry appears in the output
     * depends on the writer's serializeNulls setting. A null value throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TaboolaRequest.App.MobileData.Device?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        localeAdapter.toJson(writer, value.locale)
        writer.name("ui")
        localeAdapter.toJson(writer, value.ui)
        writer.name("model")
        localeAdapter.toJson(writer, value.model)
        writer.name("network")
        networkAdapter.toJson(writer, value.network)
        writer.name("os")
        localeAdapter.toJson(writer, value.os)
        writer.name("version")
        localeAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaboolaRequest.App.MobileData.Device)"
    }
}
