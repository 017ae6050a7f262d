/*
 * Reads and writes a Device as a JSON object with fifteen named properties, using Moshi's String,
 * Int and Long adapters for the values. fromJson first stores each property in a local. It records
 * in a bit mask which of the four defaulted constructor parameters (channelNo, customerBr,
 * customerNo, platform) appeared. It then calls the Device constructor directly when all four were
 * read, or else calls the synthetic defaults constructor by reflection and caches it. Required
 * properties fail on a JSON null or on absence, and toJson emits every property in one fixed
 * order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * selectName returns a name's index in this list, or -1 for any other name, so this order must
     * stay in step with the numbered branches in fromJson.
     */
    private val options = JsonReader.Options.of("brand",
        "channel",
        "channelNo",
        "customerBr",
        "customerNo",
        "deviceId",
        "lang",
        "locale",
        "model",
        "osVersion",
        "osVersionInt",
        "platform",
        "ts",
        "versionCode",
        "versionName")

    /**
     * One adapter serves every non-null String property; the trailing name only labels Moshi's
     * error message if the lookup fails.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "brand")

    /**
     * Used for the three properties that accept JSON null: channelNo, customerBr and customerNo.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "channelNo")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "osVersionInt")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "ts")

    @Volatile
    private var cachedConstructor: Constructor<Device>? = null

    override fun fromJson(reader: JsonReader): Device {
        var brand: String? = null
        var channel: String? = null
        var channelNo: String? = null
        var customerBr: String? = null
        var customerNo: String? = null
        var deviceId: String? = null
        var lang: String? = null
        var locale: String? = null
        var model: String? = null
        var osVersion: String? = null
        var osVersionInt: Int? = null
        var platform: String? = null
        var ts: Long? = null
        var versionCode: Int? = null
        var versionName: String? = null
        // Starts with all bits set. Reading a defaulted property clears the bit at its constructor
        // position: channelNo 2, customerBr 3, customerNo 4, platform 11. A bit still set later
        // tells the synthetic constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, including nested objects or arrays, are
                    // skipped instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated name overwrites the earlier value. An explicit JSON null for a
                    // required property fails here at once, while a missing name is only detected
                    // after the object ends.
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }
                1 -> {
                    channel = stringAdapter.fromJson(reader)
                    if (channel == null) {
                        throw Util.unexpectedNull("channel", "channel", reader)
                    }
                }
                2 -> {
                    channelNo = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on as null. The constructor's default is used only when the name is
                    // absent.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    customerBr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    customerNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    }
                }
                6 -> {
                    lang = stringAdapter.fromJson(reader)
                    if (lang == null) {
                        throw Util.unexpectedNull("lang", "lang", reader)
                    }
                }
                7 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                8 -> {
                    model = stringAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull("model", "model", reader)
                    }
                }
                9 -> {
                    osVersion = stringAdapter.fromJson(reader)
                    if (osVersion == null) {
                        throw Util.unexpectedNull("osVersion", "osVersion", reader)
                    }
                }
                10 -> {
                    osVersionInt = intAdapter.fromJson(reader)
                    if (osVersionInt == null) {
                        throw Util.unexpectedNull("osVersionInt", "osVersionInt", reader)
                    }
                }
                11 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                    // platform is non-null but defaulted: a null is rejected like any required
                    // property, and only a non-null value clears bit 11.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    ts = longAdapter.fromJson(reader)
                    if (ts == null) {
                        throw Util.unexpectedNull("ts", "ts", reader)
                    }
                }
                13 -> {
                    versionCode = intAdapter.fromJson(reader)
                    if (versionCode == null) {
                        throw Util.unexpectedNull("versionCode", "versionCode", reader)
                    }
                }
                14 -> {
                    versionName = stringAdapter.fromJson(reader)
                    if (versionName == null) {
                        throw Util.unexpectedNull("versionName", "versionName", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffff7e3 is -1 with bits 2, 3, 4 and 11 cleared (0x81C = 4 + 8 + 16 + 2048), so
        // equality means all four defaulted properties were read.
        if (mask0 == 0xfffff7e3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (brand == null) {
                // Required properties are checked only after endObject, so the whole object is
                // consumed before a missing name is reported.
                throw Util.missingProperty("brand", "brand", reader)
            }
            if (channel == null) {
                throw Util.missingProperty("channel", "channel", reader)
            }
            if (deviceId == null) {
                throw Util.missingProperty("deviceId", "deviceId", reader)
            }
            if (lang == null) {
                throw Util.missingProperty("lang", "lang", reader)
            }
            if (locale == null) {
                throw Util.missingProperty("locale", "locale", reader)
            }
            if (model == null) {
                throw Util.missingProperty("model", "model", reader)
            }
            if (osVersion == null) {
                throw Util.missingProperty("osVersion", "osVersion", reader)
            }
            if (osVersionInt == null) {
                throw Util.missingProperty("osVersionInt", "osVersionInt", reader)
            }
            val result_osVersionInt = osVersionInt
            if (ts == null) {
                throw Util.missingProperty("ts", "ts", reader)
            }
            val result_ts = ts
            if (versionCode == null) {
                throw Util.missingProperty("versionCode", "versionCode", reader)
            }
            val result_versionCode = versionCode
            if (versionName == null) {
                throw Util.missingProperty("versionName", "versionName", reader)
            }
            // The cast on platform cannot fail here, because bit 11 is clear only after a non-null
            // platform was stored.
            return Device(
                brand = brand,
                channel = channel,
                channelNo = channelNo,
                customerBr = customerBr,
                customerNo = customerNo,
                deviceId = deviceId,
                lang = lang,
                locale = locale,
                model = model,
                osVersion = osVersion,
                osVersionInt = result_osVersionInt,
                platform = platform as String,
                ts = result_ts,
                versionCode = result_versionCode,
                versionName = versionName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val cached = cachedConstructor
            // The lookup runs before the required-property checks below, so even an object that
            // then fails on a missing property leaves the constructor cached.
            val localConstructor = if (cached == null) {
                // The parameter types mirror Device's properties in order, followed by the int
                // mask and the marker type that Kotlin's defaults constructor takes last.
                val constructorToAdd = Device::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                cachedConstructor = constructorToAdd
                constructorToAdd
            } else {
                cached
            }
            // These are the same required checks as on the direct path; only the four defaulted
            // properties may still be null here.
            if (brand == null) {
                throw Util.missingProperty("brand", "brand", reader)
            }
            if (channel == null) {
                throw Util.missingProperty("channel", "channel", reader)
            }
            if (deviceId == null) {
                throw Util.missingProperty("deviceId", "deviceId", reader)
            }
            if (lang == null) {
                throw Util.missingProperty("lang", "lang", reader)
            }
            if (locale == null) {
                throw Util.missingProperty("locale", "locale", reader)
            }
            if (model == null) {
                throw Util.missingProperty("model", "model", reader)
            }
            if (osVersion == null) {
                throw Util.missingProperty("osVersion", "osVersion", reader)
            }
            if (osVersionInt == null) {
                throw Util.missingProperty("osVersionInt", "osVersionInt", reader)
            }
            if (ts == null) {
                throw Util.missingProperty("ts", "ts", reader)
            }
            if (versionCode == null) {
                throw Util.missingProperty("versionCode", "versionCode", reader)
            }
            if (versionName == null) {
                throw Util.missingProperty("versionName", "versionName", reader)
            }
            // Unread defaulted properties are passed as null with their bit still set. For
            // example, if only platform is missing, mask0 is 0xfffff7e3 | 0x800 = 0xffffffe3, so
            // bit 11 is set and the constructor fills in platform's default. The final null fills
            // the marker slot, and reflection unboxes the Int and Long values for the primitive
            // slots.
            return localConstructor.newInstance(
                brand,
                channel,
                channelNo,
                customerBr,
                customerNo,
                deviceId,
                lang,
                locale,
                model,
                osVersion,
                osVersionInt,
                platform,
                ts,
                versionCode,
                versionName,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all fifteen properties in the order of options. A null Device is refused rather than
     * written as JSON null, which is what nullSafe() wrapping is for.
     */
    override fun toJson(writer: JsonWriter, value: Device?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)

        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)

        writer.name("channelNo")
        // A null channelNo is either written as JSON null or dropped along with its name,
        // depending on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.channelNo)

        writer.name("customerBr")
        nullableStringAdapter.toJson(writer, value.customerBr)

        writer.name("customerNo")
        nullableStringAdapter.toJson(writer, value.customerNo)

        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)

        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)

        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)

        writer.name("model")
        stringAdapter.toJson(writer, value.model)

        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)

        writer.name("osVersionInt")
        intAdapter.toJson(writer, value.osVersionInt)

        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)

        writer.name("ts")
        longAdapter.toJson(writer, value.ts)

        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)

        writer.name("versionName")
        stringAdapter.toJson(writer, value.versionName)

        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of GeneratedJsonAdapter(Device): 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }
}
