/*
 * Converts the Placement object to and from JSON with Moshi and delegates the nested "thumbnail"
 * object to an adapter looked up from the Moshi instance. fromJson reads "name", "recCount",
 * "organicType" and "thumbnail" by index and clears a mask bit once "thumbnail" appears. It then
 * calls the primary constructor, or, when thumbnail was absent, a cached default-arguments
 * constructor so that the default applies. toJson writes the four keys in a fixed order.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaboolaRequest_PlacementJsonAdapter(moshi: Moshi):
    JsonAdapter<TaboolaRequest.Placement>() {

    val options: JsonReader.Options = JsonReader.Options.of("name",
        "recCount",
        "organicType",
        "thumbnail"
        )

    val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name")

    /**
     * Adapter for primitive Int, so a JSON null for recCount fails instead of being accepted.
     */
    val recCountAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "recCount")

    /**
     * Nullable because "thumbnail" may be present with a JSON null value.
     */
    val thumbnailAdapter: JsonAdapter<TaboolaRequest.Placement.Thumbnail?> = moshi.adapter(
        TaboolaRequest.Placement.Thumbnail::class.java, emptySet(), "thumbnail")

    @Volatile
    var constructorRef:
            Constructor<TaboolaRequest.Placement>? = null

    override fun fromJson(reader: JsonReader): TaboolaRequest.Placement {
        var name: String? = null
        var recCount: Int? = null
        var organicType: String? = null
        var thumbnail: TaboolaRequest.Placement.Thumbnail? = null
        reader.beginObject()
        // Bits of parameters with default values are cleared once they are read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    recCount = recCountAdapter.fromJson(reader)
                    // Reuses nameAdapter, so organicType follows the same non-null string rule as
                    // name.
                    if (recCount == null) {
                        throw Util.unexpectedNull("recCount", "recCount", reader)
                    }
                }
                2 -> {
                    organicType = nameAdapter.fromJson(reader)
                    if (organicType == null) {
                        throw Util.unexpectedNull("organicType", "organicType", reader)
                    }
                }
                3 -> {
                    thumbnail = thumbnailAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so {"thumbnail":null}
                    // yields null rather than the default.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "thumbnail" present, mask is 0xFFFFFFF7 and this branch returns. Without
        // it, mask stays -1 and the reflective path runs.
        if (mask == 0xFFFFFFF7.toInt()) {
            // All parameters present.
            return TaboolaRequest.Placement(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                recCount = recCount ?: throw Util.missingProperty("recCount", "recCount", reader),
                organicType = organicType ?: throw Util.missingProperty("organicType", "organicType", reader),
                thumbnail = thumbnail
            )
        }
        // The parameter types mirror the primary constructor, followed by the Int mask and the
        // marker. The lookup happens only the first time an object without "thumbnail" is parsed.
        val localConstructor = constructorRef ?: TaboolaRequest.Placement::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                String::class.java, TaboolaRequest.Placement.Thumbnail::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // Here thumbnail is null and bit 3 is set, so the constructor uses thumbnail's default
        // instead of null.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            recCount ?: throw Util.missingProperty("recCount", "recCount", reader),
            organicType ?: throw Util.missingProperty("organicType", "organicType", reader),
            thumbnail,
            mask,
            null
        )
    }

    /**
     * A null thumbnail is written through thumbnailAdapter, and a null Placement throws unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TaboolaRequest.Placement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("recCount")
        recCountAdapter.toJson(writer, value.recCount)
        writer.name("organicType")
        nameAdapter.toJson(writer, value.organicType)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaboolaRequest.Placement)"
    }
}
