/*
 * Reads and writes TabWrapperBean as a JSON object with "tabBean" and "selected" keys, using
 * Moshi's adapters for TabBean and Boolean. fromJson rejects an explicit null for either field and
 * a missing tabBean, and skips unknown names. When "selected" is present, it calls the normal
 * constructor. Otherwise, it calls Kotlin's default-argument constructor with a bit mask so the
 * declared default applies.
 */
package com.talvono.browser.oversea.news.ui

import com.talvono.browser.oversea.news.data.model.TabBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TabWrapperBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TabWrapperBean>() {

    @Volatile
    private var constructorRef: Constructor<TabWrapperBean>? = null

    /**
     * The order here fixes the selectName results: 0 for "tabBean", 1 for "selected".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tabBean", "selected")

    private val tabBeanAdapter: JsonAdapter<TabBean> = moshi.adapter(
        TabBean::class.java, emptySet(), "tabBean"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "selected"
    )

    override fun fromJson(reader: JsonReader): TabWrapperBean {
        reader.beginObject()
        var tabBean: TabBean? = null
        var selected = false
        // -3 clears the bit of the defaulted "selected" parameter once it has been read
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here. A tabBean key that is absent
                // fails later with missingProperty instead.
                0 -> tabBean =
                    tabBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tabBean",
                        "tabBean",
                        reader
                    )

                1 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selected",
                        "selected",
                        reader
                    )
                    mask = -3
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every parameter was read, so the plain constructor is enough.
        if (mask == -3) {
            return TabWrapperBean(
                tabBean = tabBean ?: throw Util.missingProperty("tabBean", "tabBean", reader),
                selected = selected
            )
        }

        // The signature is (TabBean, boolean, int mask, DefaultConstructorMarker). With mask -1,
        // bit 2 stays set, so the passed false is replaced by the declared default.
        val localConstructor = constructorRef ?: TabWrapperBean::class.java.getDeclaredConstructor(
            TabBean::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            tabBean ?: throw Util.missingProperty("tabBean", "tabBean", reader),
            selected,
            mask,
            null
        )
    }

    /**
     * Always writes both fields, including selected when it is false.
     */
    override fun toJson(writer: JsonWriter, value: TabWrapperBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tabBean")
        tabBeanAdapter.toJson(writer, value.tabBean)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"TabWrapperBean"})"
    }
}
