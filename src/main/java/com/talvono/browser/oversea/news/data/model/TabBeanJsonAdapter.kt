/*
 * Turns a JSON object into a TabBean and back. fromJson matches keys by their position in options,
 * skips unknown ones, and records in a bit mask which defaulted constructor parameters were
 * present. When both supportVideo and top arrived, it calls the constructor directly. Otherwise it
 * calls Kotlin's default-argument constructor reflectively and passes the mask, so absent flags
 * take their declared defaults. toJson always writes all four fields.
 */
package com.talvono.browser.oversea.news.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class TabBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TabBean>() {

    /**
     * Each name's position here is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "placementName",
        "supportVideo",
        "top",
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "supportVideo")
    /**
     * Caches the reflective constructor across calls; if two threads race on first use, the worst
     * case is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TabBean>? = null

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(TabBean)") }

    override fun fromJson(reader: JsonReader): TabBean {
        // A set bit marks a constructor parameter to be defaulted, and bit n belongs to parameter
        // n, so bits 2 and 3 stand for supportVideo and top.
        var mask = -1
        var title: String? = null
        var placementName: String? = null
        // These placeholders reach the constructor only when their bit is still set, and then
        // Kotlin substitutes the declared default, so supportVideo still becomes true when absent.
        var supportVideo: Boolean? = false
        var top: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // An explicit JSON null is rejected here, while a key that is simply
                        // absent is reported later by missingProperty.
                        throw unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    placementName = stringAdapter.fromJson(reader)
                    if (placementName == null) {
                        throw unexpectedNull("placementName", "placementName", reader)
                    }
                }
                2 -> {
                    supportVideo = booleanAdapter.fromJson(reader)
                    if (supportVideo == null) {
                        throw unexpectedNull("supportVideo", "supportVideo", reader)
                    }
                    // Clears bit 2 (value 4), so the constructor keeps the parsed supportVideo.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    top = booleanAdapter.fromJson(reader)
                    if (top == null) {
                        throw unexpectedNull("top", "top", reader)
                    }
                    // Clears bit 3 (value 8) for top; with both keys read the mask becomes
                    // 0xfffffff3, the value tested below.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffff3.toInt()) {
            // Every defaulted parameter was read, so the constructor is called directly.
            if (title == null) {
                throw missingProperty("title", "title", reader)
            }
            if (placementName == null) {
                throw missingProperty("placementName", "placementName", reader)
            }
            return TabBean(
                title = title,
                placementName = placementName,
                supportVideo = supportVideo!!,
                top = top!!,
            )
        } else {
            // Reflectively invoke Kotlin constructor with defaulted parameters instead.
            val localConstructor = constructorRef ?: run {
                // The parameter list is the four properties followed by the int mask and the
                // marker type that Kotlin appends to its default-argument constructor.
                val constructorVar = TabBean::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                )
                this.constructorRef = constructorVar
                constructorVar
            }
            if (title == null) {
                throw missingProperty("title", "title", reader)
            }
            if (placementName == null) {
                throw missingProperty("placementName", "placementName", reader)
            }
            // Example: JSON with only title and placementName leaves the mask at 0xffffffff, so
            // both flags take their defaults and the object gets supportVideo true and top false.
            return localConstructor.newInstance(
                title,
                placementName,
                supportVideo,
                top,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TabBean?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("placementName")
        stringAdapter.toJson(writer, value_.placementName)
        writer.name("supportVideo")
        booleanAdapter.toJson(writer, value_.supportVideo)
        writer.name("top")
        booleanAdapter.toJson(writer, value_.top)
        writer.endObject()
    }
}
