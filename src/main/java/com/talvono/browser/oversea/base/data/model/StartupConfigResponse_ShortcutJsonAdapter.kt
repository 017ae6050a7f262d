/*
 * Converts a shortcut object between JSON and StartupConfigResponse.Shortcut with Moshi. fromJson
 * walks the object once, stores each known field in a nullable local and skips unknown names, then
 * builds the result. A bitmask records whether addToDesktop appeared, and that decides between the
 * plain constructor and a reflective constructor that lets the class default fill in addToDesktop.
 * toJson writes all seven fields in a fixed order. The cached constructor is the only mutable
 * state kept between calls.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartupConfigResponse_ShortcutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse.Shortcut>() {
    /**
     * Each name's position here is the number selectName returns below, so this list and the
     * when-branches must stay aligned: 0 is id and 6 is addToDesktop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "schema", "imageUrl", "redDot",
        "type", "addToDesktop"
    )
    /**
     * One string adapter serves all four string fields; the "id" argument only names the field for
     * the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "id"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(),
        "redDot"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType, emptySet(),
        "addToDesktop"
    )

    /**
     * Filled on the first read that lacks addToDesktop and reused after that; volatile so that a
     * constructor stored by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<StartupConfigResponse.Shortcut>? = null

    override fun fromJson(reader: JsonReader): StartupConfigResponse.Shortcut {
        var id: String? = null
        var title: String? = null
        var schema: String? = null
        var imageUrl: String? = null
        var redDot: Int? = null
        var type: Int? = null
        // This false is only a placeholder: when the key is absent, the mask makes the constructor
        // ignore this argument.
        var addToDesktop: Boolean = false
        // All 32 bits start set, and each set bit asks for the matching constructor parameter's
        // default; only bit 6 (0x40, addToDesktop) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and their values are skipped; a repeated known name overwrites
            // the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails here at once instead of being
                // treated as missing.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title", reader
                )

                2 -> schema = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "schema",
                    "schema", reader
                )

                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageUrl", "imageUrl", reader
                )

                4 -> redDot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "redDot",
                    "redDot", reader
                )

                5 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type",
                    reader
                )

                6 -> {
                    addToDesktop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addToDesktop", "addToDesktop", reader
                    )
                    // addToDesktop was present: clear its default-value bit
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Worked values: -1 and 0xffffffbf gives 0xffffffbf, which is -65, so this branch means
        // addToDesktop was read; otherwise mask0 is still -1.
        if (mask0 == 0xffffffbf.toInt()) {
            // Missing required fields are checked in constructor order, so the error names the
            // first absent one, for example id before title.
            return StartupConfigResponse.Shortcut(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                schema = schema ?: throw Util.missingProperty("schema", "schema", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty(
                    "imageUrl", "imageUrl",
                    reader
                ),
                redDot = redDot ?: throw Util.missingProperty("redDot", "redDot", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                addToDesktop = addToDesktop,
            )
        }
        // addToDesktop was absent: use the synthetic constructor so the class default applies
        val localConstructor: Constructor<StartupConfigResponse.Shortcut> = this.constructorRef
            ?: StartupConfigResponse.Shortcut::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the reflective signature: the six required values, the unused
        // addToDesktop, then mask0 (-1, so bit 6 asks for the default) and null for the marker
        // parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            schema ?: throw Util.missingProperty("schema", "schema", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            redDot ?: throw Util.missingProperty("redDot", "redDot", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            addToDesktop,
            mask0,
            null
        )
    }

    /**
     * Always writes every field, including addToDesktop when it equals the default; a null value
     * is rejected, so callers that need null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter2, value: StartupConfigResponse.Shortcut?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("schema")
        stringAdapter.toJson(writer, value.schema)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("redDot")
        intAdapter.toJson(writer, value.redDot)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("addToDesktop")
        booleanAdapter.toJson(writer, value.addToDesktop)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupConfigResponse.Shortcut)"
    }

}
