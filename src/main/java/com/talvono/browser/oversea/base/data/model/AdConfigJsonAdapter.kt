/*
 * Converts AdConfig to and from JSON objects by handing each property to a Moshi adapter for its
 * type. fromJson reads keys in any order into nullable locals, skips unknown keys, and rejects an
 * explicit null for any non-null property as soon as it is read. After the object closes, it
 * throws for any required property that was never seen. A bit mask records whether __switch was
 * read: if so, the primary constructor runs directly, otherwise a reflected synthetic constructor
 * is cached and called so that the Kotlin default applies. toJson writes all eleven keys in
 * declaration order.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class AdConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdConfig>() {
  /**
   * The index of each name here is the case number selectName returns in fromJson, so this order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adFormatType", "adFormatName",
      "adSlot", "adSlotClick", "adSlotId", "adSwitch", "timeInterval", "remark", "effectDays",
      "nowTime", "__switch")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adFormatType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adFormatName")

  /**
   * Uses the boxed Int type so the adapter can return null, because adSlotClick is the only
   * property accepted as JSON null or as absent.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "adSlotClick")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timeInterval")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "nowTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "__switch")

  @Volatile
  private var constructorRef: Constructor<AdConfig>? = null

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("AdConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): AdConfig {
    var result: Constructor<AdConfig>
    reader.beginObject()
    var adFormatType: Int? = null
    var adFormatName: String? = null
    var adSlot: String? = null
    var adSlotClick: Int? = null
    var adSlotId: String? = null
    var adSwitch: Int? = null
    var timeInterval: Long? = null
    var remark: String? = null
    var effectDays: Int? = null
    var nowTime: Date? = null
    // false is only a placeholder: when the key is absent, the mask makes the constructor use the
    // declared default true instead.
    var __switch: Boolean = false
    // All bits set means every defaulted parameter still needs its default; bit 10 (value 1024)
    // stands for __switch, the eleventh parameter.
    var mask = -1
    while (reader.hasNext()) {

      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are skipped so the reader stays
          // positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property fails here with unexpectedNull, which is
          // distinct from missingProperty for a key that never appears.
          adFormatType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adFormatType",
              "adFormatType",
              reader)
        }
        1 -> {
          adFormatName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adFormatName",
              "adFormatName", reader)

        }
        2 -> {
          adSlot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSlot", "adSlot",
              reader)
        }
        3 -> {
          // A null value or an absent key leaves adSlotClick null without an error.
          adSlotClick = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          adSlotId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSlotId",
              "adSlotId", reader)
        }
        5 -> {
          adSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSwitch",
              "adSwitch", reader)

        }
        6 -> {
          timeInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeInterval",
              "timeInterval", reader)

        }
        7 -> {
          remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark",
              reader)
        }
        8 -> {
          effectDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectDays",
              "effectDays", reader)
        }
        9 -> {
          nowTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nowTime", "nowTime",
              reader)
        }
        10 -> {
          __switch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__switch",
              "__switch",
              reader)
          // Clears bit 10, so -1 and -1025 gives -1025, marking __switch as supplied by the JSON.
          localMaskClear@ mask = mask and -1025
        }
      }
    }
    reader.endObject()
    // Every defaulted property was present: call the primary constructor directly
    if (mask == -1025) {

      // Required keys that were absent throw here, after the whole object is consumed, and the
      // first one in parameter order is the one reported.
      return AdConfig(adFormatType = adFormatType ?: throw Util.missingProperty("adFormatType",
          "adFormatType", reader),
          adFormatName = adFormatName ?: throw Util.missingProperty("adFormatName", "adFormatName",
              reader),
          adSlot = adSlot ?: throw Util.missingProperty("adSlot", "adSlot", reader),
          adSlotClick = adSlotClick,
          adSlotId = adSlotId ?: throw Util.missingProperty("adSlotId", "adSlotId", reader),
          adSwitch = adSwitch ?: throw Util.missingProperty("adSwitch", "adSwitch", reader),
          timeInterval = timeInterval ?: throw Util.missingProperty("timeInterval", "timeInterval",
              reader),
          remark = remark ?: throw Util.missingProperty("remark", "remark", reader),
          effectDays = effectDays ?: throw Util.missingProperty("effectDays", "effectDays", reader),
          nowTime = nowTime ?: throw Util.missingProperty("nowTime", "nowTime", reader),
          __switch = __switch)
    } else {
      // Otherwise go through the synthetic defaults constructor, passing the mask of missing values
      val cachedConstructor = constructorRef
      // The reflective lookup happens once per adapter instance; later calls reuse constructorRef.
      result = if (cachedConstructor == null) {
        // The signature is the eleven properties, then an Int mask, then the marker type that
        // Kotlin appends to constructors with default arguments.
        val constructor = AdConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Date::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
        constructor
      } else {
        cachedConstructor
      }
      // Thirteen slots: eleven property values, then the mask, then null for the marker parameter.
      val args = arrayOfNulls<Any>(13)
      args[0] = adFormatType ?: throw Util.missingProperty("adFormatType", "adFormatType",
          reader)
      args[1] = adFormatName ?: throw Util.missingProperty("adFormatName", "adFormatName",
          reader)
      args[2] = adSlot ?: throw Util.missingProperty("adSlot", "adSlot", reader)
      args[3] = adSlotClick
      args[4] = adSlotId ?: throw Util.missingProperty("adSlotId", "adSlotId", reader)
      args[5] = adSwitch ?: throw Util.missingProperty("adSwitch", "adSwitch", reader)
      args[6] = timeInterval ?: throw Util.missingProperty("timeInterval", "timeInterval",
          reader)
      args[7] = remark ?: throw Util.missingProperty("remark", "remark", reader)
      args[8] = effectDays ?: throw Util.missingProperty("effectDays", "effectDays", reader)
      args[9] = nowTime ?: throw Util.missingProperty("nowTime", "nowTime", reader)
      args[10] = __switch
      // For example, a mask of -1 still has bit 10 set, so the constructor ignores the false in
      // args[10] and substitutes true.
      args[11] = mask
      args[12] = null
      return result.newInstance(*args)
    }
  }

  /**
   * Writes the eleven keys in the same order as options; __switch is always written, so fromJson
   * reading this output takes the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: AdConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adFormatType")
    intAdapter.toJson(writer, value_.adFormatType)
    writer.name("adFormatName")
    stringAdapter.toJson(writer, value_.adFormatName)
    writer.name("adSlot")
    stringAdapter.toJson(writer, value_.adSlot)
    writer.name("adSlotClick")
    nullableIntAdapter.toJson(writer, value_.adSlotClick)
    writer.name("adSlotId")
    stringAdapter.toJson(writer, value_.adSlotId)
    writer.name("adSwitch")
    intAdapter.toJson(writer, value_.adSwitch)
    writer.name("timeInterval")
    val time = value_.timeInterval
    longAdapter.toJson(writer, time)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("effectDays")
    intAdapter.toJson(writer, value_.effectDays)
    writer.name("nowTime")
    dateAdapter.toJson(writer, value_.nowTime)
    writer.name("__switch")
    val switch = value_.__switch
    booleanAdapter.toJson(writer, switch)
    writer.endObject()
  }
}
