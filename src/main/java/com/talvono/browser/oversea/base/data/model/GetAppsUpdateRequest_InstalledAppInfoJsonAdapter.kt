/*
 * Converts GetAppsUpdateRequest.InstalledAppInfo to and from a JSON object with the keys pName,
 * ver, versionName and sha256. fromJson reads the keys in any order into locals and uses a bit
 * mask to record whether ver appeared. It then builds the object with the plain constructor, or,
 * when ver is absent, with the reflective defaults constructor, which is looked up once and
 * cached. toJson writes all four keys in a fixed order and rejects a null value.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAppsUpdateRequest_InstalledAppInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAppsUpdateRequest.InstalledAppInfo>() {
  /**
   * The position of each name here is the value selectName returns, so the when branches 0 to 3
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pName", "ver", "versionName",
      "sha256")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "ver")

  @Volatile
  private var cachedConstructor: Constructor<GetAppsUpdateRequest.InstalledAppInfo>? = null

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("GetAppsUpdateRequest.InstalledAppInfo").append(')')
    }

  public override fun fromJson(reader: JsonReader): GetAppsUpdateRequest.InstalledAppInfo {
    var pName: String? = null
    // Starts at 0L only so the local has a value; when ver is absent this number still reaches the
    // defaults constructor, but bit 1 of mask0 makes the class use its own default instead.
    var ver: Long? = 0L
    var versionName: String? = null
    var sha256: String? = null
    // All bits set means no defaultable parameter has been read yet; clearing bit 1 records that
    // ver, the second constructor parameter, was read.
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
          // A JSON null for pName, versionName or sha256 throws unexpectedNull; a repeated key
          // simply overwrites the earlier value.
          pName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pName", "pName",
              reader)
        }
        1 -> {
          ver = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ver", "ver", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionName",
              "versionName", reader)
        }
        3 -> {
          sha256 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sha256", "sha256",
              reader)
        }
      }
    }
    reader.endObject()
    // Example: with ver present mask0 is 0xfffffffd and the direct constructor runs; without ver
    // it stays -1, and the reflective branch passes -1 so ver takes its default. A missing pName,
    // versionName or sha256 throws missingProperty on either branch.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return GetAppsUpdateRequest.InstalledAppInfo(
        pName = pName ?: throw Util.missingProperty("pName", "pName", reader),
        ver = ver!!,
        versionName = versionName ?: throw Util.missingProperty("versionName", "versionName",
            reader),
        sha256 = sha256 ?: throw Util.missingProperty("sha256", "sha256", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then construct the instance
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?:
          GetAppsUpdateRequest.InstalledAppInfo::class.java.getDeclaredConstructor(
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      return localConstructor.newInstance(
          pName ?: throw Util.missingProperty("pName", "pName", reader),
          ver,
          versionName ?: throw Util.missingProperty("versionName", "versionName", reader),
          sha256 ?: throw Util.missingProperty("sha256", "sha256", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter2, value_: GetAppsUpdateRequest.InstalledAppInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pName")
    stringAdapter.toJson(writer, value_.pName)
    writer.name("ver")
    longAdapter.toJson(writer, value_.ver)
    writer.name("versionName")
    stringAdapter.toJson(writer, value_.versionName)
    writer.name("sha256")
    stringAdapter.toJson(writer, value_.sha256)
    writer.endObject()
  }
}
