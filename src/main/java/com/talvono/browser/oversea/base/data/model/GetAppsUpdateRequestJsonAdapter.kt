/*
 * Moshi adapter for GetAppsUpdateRequest, which Moshi finds by name because of
 * @JsonClass(generateAdapter = true) on that class. fromJson reads appLst and tInfo by delegating
 * to a list adapter and a Terminal adapter, then requires both. toJson writes them back in the
 * same order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAppsUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetAppsUpdateRequest>() {
    private val options = JsonReader.Options.of("appLst",
        "tInfo")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter that reads
     * each entry with the InstalledAppInfo adapter.
     */
    private val installedAppInfoListAdapter =
        moshi.adapter<List<GetAppsUpdateRequest.InstalledAppInfo>>(Types.newParameterizedType(List::class.java,
            GetAppsUpdateRequest.InstalledAppInfo::class.java), emptySet(), "appLst")

    private val terminalAdapter = moshi.adapter<GetAppsUpdateRequest.Terminal>(GetAppsUpdateRequest.Terminal::class.java,
        emptySet(), "tInfo")

    /**
     * Neither property has a default, so no bit mask or reflective constructor is needed.
     * Duplicate names overwrite earlier values and unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader): GetAppsUpdateRequest {
        var appLst: List<GetAppsUpdateRequest.InstalledAppInfo>? = null
        var tInfo: GetAppsUpdateRequest.Terminal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appLst = installedAppInfoListAdapter.fromJson(reader)
                    if (appLst == null) {
                        throw Util.unexpectedNull("appLst", "appLst", reader)
                    }
                }
                1 -> {
                    tInfo = terminalAdapter.fromJson(reader)
                    if (tInfo == null) {
                        throw Util.unexpectedNull("tInfo", "tInfo", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A JSON null for appLst or tInfo already failed during reading, so a null here means the
        // name was absent; this is reported only after the object is consumed.
        if (appLst == null) {
            throw Util.missingProperty("appLst", "appLst", reader)
        }
        if (tInfo == null) {
            throw Util.missingProperty("tInfo", "tInfo", reader)
        }
        return GetAppsUpdateRequest(
            appLst = appLst,
            tInfo = tInfo
        )
    }

    /**
     * A null request is refused, and an empty appLst is written as an empty array.
     */
    override fun toJson(writer: JsonWriter, value: GetAppsUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appLst")
        installedAppInfoListAdapter.toJson(writer, value.appLst)

        writer.name("tInfo")
        terminalAdapter.toJson(writer, value.tInfo)

        writer.endObject()
    }

    /**
     * 42 is the exact length of GeneratedJsonAdapter(GetAppsUpdateRequest): 21 + 20 + 1
     * characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetAppsUpdateRequest").append(')')
    }
}
