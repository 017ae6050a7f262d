/*
 * Converts UserMessage to and from a JSON object, with text, imageList and documentList required
 * and choiceExtra optional. Reading records in a one-bit mask whether choiceExtra appeared. If it
 * did, the constructor is called directly; if not, a reflectively found default-arguments
 * constructor is called so that choiceExtra takes its default. Writing emits all four names in a
 * fixed order.
 */
package com.talvono.ai.core.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "imageList", "documentList", "choiceExtra")
    private val textAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")
    private val imageListAdapter: JsonAdapter<List<MediaFile>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MediaFile::class.java,
            ),
            emptySet(),
            "imageList",
        )
    private val documentListAdapter: JsonAdapter<List<DocumentInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DocumentInfo::class.java,
            ),
            emptySet(),
            "documentList",
        )
    /**
     * A nullable adapter, so unlike the three required properties, choiceExtra accepts an explicit
     * JSON null.
     */
    private val choiceExtraAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "choiceExtra")

    /**
     * Looked up only when choiceExtra is absent, then reused; Volatile lets other threads see the
     * cached value.
     */
    @Volatile
    private var constructorCache: Constructor<UserMessage>? = null

    override fun fromJson(reader: JsonReader): UserMessage {
        var text: String? = null
        var imageList: List<MediaFile>? = null
        var documentList: List<DocumentInfo>? = null
        var choiceExtra: String? = null

        // Only bit 3 is ever cleared, which matches choiceExtra's index in options and its
        // parameter position.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> imageList =
                    imageListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageList", "imageList", reader)
                2 -> documentList =
                    documentListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("documentList", "documentList", reader)
                3 -> {
                    choiceExtra = choiceExtraAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so a present null counts as
                    // given and does not fall back to the default.
                    mask = mask and 0x0008.inv()
                }
            }
        }
        reader.endObject()

        // -9 is every bit set except 0x8, meaning choiceExtra appeared. Example:
        // {"text":"hi","imageList":[],"documentList":[]} leaves the mask at -1, goes to the else
        // branch, and choiceExtra becomes its default null.
        if (mask == -9) {
            return UserMessage(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                imageList = imageList ?: throw Util.missingProperty("imageList", "imageList", reader),
                documentList =
                    documentList
                        ?: throw Util.missingProperty("documentList", "documentList", reader),
                choiceExtra = choiceExtra,
            )
        } else {
            // The signature is the four property types followed by the int mask and the Kotlin
            // marker type.
            val localConstructor =
                constructorCache
                    ?: UserMessage::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            List::class.java,
                            List::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorCache = it }
            // The required properties are checked before the call, so a missing one throws
            // missingProperty before reflection is reached.
            return localConstructor.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                imageList ?: throw Util.missingProperty("imageList", "imageList", reader),
                documentList
                    ?: throw Util.missingProperty("documentList", "documentList", reader),
                choiceExtra,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserMessage?,
    ) {
        // The adapter is non-null, so a nullable message must be wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)

        writer.name("imageList")
        imageListAdapter.toJson(writer, value.imageList)

        writer.name("documentList")
        documentListAdapter.toJson(writer, value.documentList)

        writer.name("choiceExtra")
        choiceExtraAdapter.toJson(writer, value.choiceExtra)

        writer.endObject()
    }

    /**
     * Capacity 33 is the length of GeneratedJsonAdapter(UserMessage).
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("UserMessage").append(')')
        }
}
