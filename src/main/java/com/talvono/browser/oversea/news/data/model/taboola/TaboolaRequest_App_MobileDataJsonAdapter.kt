/*
 * Maps the mobileData part of the app section to and from a JSON object that holds an app object
 * and a device object. Each of these is parsed and written by the adapter Moshi supplies for its
 * type. Both are required, and unknown keys are skipped.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App.MobileData
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App.MobileData.App as AppInfo
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App.MobileData.Device
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TaboolaRequest_App_MobileDataJsonAdapter(moshi: Moshi) : JsonAdapter<MobileData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "app",
        "device",
    )
    /**
     * Uses the nested MobileData.App type, aliased as AppInfo so it is not confused with
     * TaboolaRequest.App; the JSON key is still app.
     */
    private val appInfoAdapter: JsonAdapter<AppInfo> =
        moshi.adapter(AppInfo::class.java, emptySet(), "app")
    private val deviceAdapter: JsonAdapter<Device> =
        moshi.adapter(Device::class.java, emptySet(), "device")

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(TaboolaRequest.App.MobileData)") }

    override fun fromJson(reader: JsonReader): MobileData {
        // Named appInfo to match the alias, but it fills the constructor's app parameter below.
        var appInfo: AppInfo? = null
        var device: Device? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appInfo = appInfoAdapter.fromJson(reader)
                    if (appInfo == null) {
                        // Error messages use the JSON name app, not the local name appInfo.
                        throw unexpectedNull("app", "app", reader)
                    }
                }
                1 -> {
                    device = deviceAdapter.fromJson(reader)
                    if (device == null) {
                        throw unexpectedNull("device", "device", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The elvis throws run in argument order, so if both keys are absent the error names app.
        return MobileData(
            app = appInfo ?: throw missingProperty("app", "app", reader),
            device = device ?: throw missingProperty("device", "device", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MobileData?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // Writes app before device, the same order as in options.
        writer.name("app")
        appInfoAdapter.toJson(writer, value_.app)
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.endObject()
    }
}
