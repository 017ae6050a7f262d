/*
 * Reads and writes the app section of a TaboolaRequest. fromJson collects five values by key index
 * and uses a bit mask to track whether the two defaulted parameters, type and origin, were
 * present; apiKey, mobileData and consent must appear. If both defaulted values were read, it
 * calls the constructor directly. Otherwise it calls Kotlin's default-argument constructor
 * reflectively so missing ones get their declared defaults, and caches that constructor in
 * constructorRef. toJson writes all five keys in options order.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App.Consent
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App.MobileData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class TaboolaRequest_AppJsonAdapter(moshi: Moshi) : JsonAdapter<App>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "apiKey",
        "origin",
        "mobileData",
        "consent",
    )
    /**
     * One String adapter serves type, apiKey and origin, since all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val mobileDataAdapter: JsonAdapter<MobileData> =
        moshi.adapter(MobileData::class.java, emptySet(), "mobileData")
    private val consentAdapter: JsonAdapter<Consent> =
        moshi.adapter(Consent::class.java, emptySet(), "consent")
    /**
     * Shared by all fromJson calls on this adapter. It is volatile so that a constructor stored by
     * one thread is seen by others, and a concurrent first use at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<App>? = null

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(TaboolaRequest.App)") }

    override fun fromJson(reader: JsonReader): App {
        // A set bit n means constructor parameter n takes its default; parameter 0 is type and
        // parameter 2 is origin.
        var mask = -1
        var type: String? = null
        var apiKey: String? = null
        var origin: String? = null
        var mobileData: MobileData? = null
        var consent: Consent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                    // Clears bit 0 (value 1), so -1 becomes 0xfffffffe.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // apiKey touches no mask bit because it has no default and must be present.
                    apiKey = stringAdapter.fromJson(reader)
                    if (apiKey == null) {
                        throw unexpectedNull("apiKey", "apiKey", reader)
                    }
                }
                2 -> {
                    origin = stringAdapter.fromJson(reader)
                    if (origin == null) {
                        throw unexpectedNull("origin", "origin", reader)
                    }
                    // Clears bit 2 (value 4); when type was also read, the mask is 0xfffffffa, the
                    // direct-call case.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    mobileData = mobileDataAdapter.fromJson(reader)
                    if (mobileData == null) {
                        throw unexpectedNull("mobileData", "mobileData", reader)
                    }
                }
                4 -> {
                    consent = consentAdapter.fromJson(reader)
                    if (consent == null) {
                        throw unexpectedNull("consent", "consent", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only bits 0 and 2 ever change, so this equality holds exactly when both type and origin
        // were in the JSON.
        if (mask == 0xfffffffa.toInt()) {
            // Every defaulted parameter was read, so the constructor is called directly.
            if (apiKey == null) {
                throw missingProperty("apiKey", "apiKey", reader)
            }
            if (mobileData == null) {
                throw missingProperty("mobileData", "mobileData", reader)
            }
            if (consent == null) {
                throw missingProperty("consent", "consent", reader)
            }
            // The casts cannot fail here, because reaching this branch means both type and origin
            // were read and checked for null.
            return App(
                type = type as String,
                apiKey = apiKey,
                origin = origin as String,
                mobileData = mobileData,
                consent = consent,
            )
        } else {
            // Reflectively invoke Kotlin constructor with defaulted parameters instead.
            val localConstructor = constructorRef ?: run {
                // Looks up the constructor with the five property types, an int mask and the
                // marker parameter that Kotlin adds to default-argument constructors.
                val constructorVar = App::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        MobileData::class.java,
                        Consent::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                )
                this.constructorRef = constructorVar
                constructorVar
            }
            if (apiKey == null) {
                throw missingProperty("apiKey", "apiKey", reader)
            }
            if (mobileData == null) {
                throw missingProperty("mobileData", "mobileData", reader)
            }
            if (consent == null) {
                throw missingProperty("consent", "consent", reader)
            }
            // Example: JSON with type but no origin gives the mask 0xfffffffe. Bit 2 is still set,
            // so the null passed for origin is replaced by its default, while type keeps the
            // parsed value.
            return localConstructor.newInstance(
                type,
                apiKey,
                origin,
                mobileData,
                consent,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: App?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("mobileData")
        mobileDataAdapter.toJson(writer, value_.mobileData)
        writer.name("consent")
        consentAdapter.toJson(writer, value_.consent)
        writer.endObject()
    }
}
