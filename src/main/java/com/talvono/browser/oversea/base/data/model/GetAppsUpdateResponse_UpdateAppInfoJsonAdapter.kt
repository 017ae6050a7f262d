/*
 * Converts GetAppsUpdateResponse.UpdateAppInfo to and from JSON with the keys pName and verCode,
 * both of which have defaults. fromJson clears bit 0 of mask0 when it sees pName and bit 1 when it
 * sees verCode. Only when both appear does it call the constructor directly; otherwise the
 * reflective defaults constructor, cached after its first lookup, fills in the missing ones.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAppsUpdateResponse_UpdateAppInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAppsUpdateResponse.UpdateAppInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pName", "verCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "verCode")

  @Volatile
  private var cachedConstructor: Constructor<GetAppsUpdateResponse.UpdateAppInfo>? = null

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("GetAppsUpdateResponse.UpdateAppInfo").append(')')
    }

  public override fun fromJson(reader: JsonReader): GetAppsUpdateResponse.UpdateAppInfo {
    var pName: String? = null
    var verCode: Long? = 0L
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // pName accepts a JSON null and still counts as supplied, so an explicit null bypasses
          // the default.
          pName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // verCode must not be null in JSON, though the key itself may be missing.
          verCode = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verCode", "verCode",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: an object with both keys clears both bits and gives 0xfffffffc; with only pName,
    // mask0 is 0xfffffffe, so the reflective branch runs and verCode comes from its default while
    // the 0L local is ignored.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return GetAppsUpdateResponse.UpdateAppInfo(
        pName = pName,
        verCode = verCode!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then construct the instance
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?:
          GetAppsUpdateResponse.UpdateAppInfo::class.java.getDeclaredConstructor(
          String::class.java,
          Long::class.javaPrimitiveType,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      return localConstructor.newInstance(
          pName,
          verCode,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter2, value_: GetAppsUpdateResponse.UpdateAppInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pName")
    // Both keys are always written, including pName when its value is null.
    stringAdapter.toJson(writer, value_.pName)
    writer.name("verCode")
    longAdapter.toJson(writer, value_.verCode)
    writer.endObject()
  }
}
