/*
 * A Moshi streaming adapter for the generic BrowserRequest<T>. It is created with the type
 * arguments of the requested BrowserRequest type and resolves T's adapter from the first of them,
 * while device goes through the Device adapter. When reading, device and sign are required and
 * either one being absent throws JsonDataException. data is not checked and can come back null.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BrowserRequestJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<BrowserRequest<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device", "data", "sign")
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java)
    /**
     * types[0] is T's concrete type, the payload class of one call, so the array must hold at
     * least one type.
     */
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0])

    override fun fromJson(reader: JsonReader): BrowserRequest<T> {
        var device: Device? = null
        var data: T? = null
        var sign: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> device = deviceAdapter.fromJson(reader)
                1 -> data = dataAdapter.fromJson(reader)
                2 -> sign = reader.nextString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The cast is unchecked, so a missing or null "data" passes through as a null T.
        @Suppress("UNCHECKED_CAST")
        return BrowserRequest(
            device ?: throw JsonDataException("Required value 'device' missing at ${reader.path}"),
            data as T,
            sign ?: throw JsonDataException("Required value 'sign' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: BrowserRequest<T>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("data")
        // value.data is written by T's own adapter, so a null payload is written however that
        // adapter writes null.
        dataAdapter.toJson(writer, value.data)
        writer.name("sign").value(value.sign)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrowserRequest)"
}
