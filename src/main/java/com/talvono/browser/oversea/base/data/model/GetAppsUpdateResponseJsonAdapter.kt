/*
 * Reads and writes GetAppsUpdateResponse as a JSON object whose only known key is appLst, handing
 * the array to a List adapter resolved from Moshi for UpdateAppInfo elements.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Types

public class GetAppsUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAppsUpdateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appLst")

  /**
   * Built once per adapter from a parameterized List type, so Moshi supplies a collection adapter
   * that passes each element to the UpdateAppInfo adapter.
   */
  private val appLstAdapter: JsonAdapter<List<GetAppsUpdateResponse.UpdateAppInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetAppsUpdateResponse.UpdateAppInfo::class.java), emptySet(), "appLst")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetAppsUpdateResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): GetAppsUpdateResponse {
    var appLst: List<GetAppsUpdateResponse.UpdateAppInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check here: a missing key and a JSON null both leave appLst null, and a
        // repeated key keeps the last array.
        0 -> appLst = appLstAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Other keys are skipped, so an empty object yields a response with a null list.
    return GetAppsUpdateResponse(
      appLst = appLst
    )
  }

  public override fun toJson(writer: JsonWriter2, value_: GetAppsUpdateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appLst")
    appLstAdapter.toJson(writer, value_.appLst)
    writer.endObject()
  }
}
