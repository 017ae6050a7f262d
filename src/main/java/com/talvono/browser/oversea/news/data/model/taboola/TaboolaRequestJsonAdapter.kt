/*
 * Converts a TaboolaRequest to and from a JSON object with five keys, handing each value to the
 * adapter Moshi supplies for that nested type, including a list adapter for the placements. All
 * five properties are required and none has a default, so fromJson needs no bit mask and calls the
 * constructor directly once every value is present. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.App
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.Placement
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.Source
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.User
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest.View
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TaboolaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TaboolaRequest>() {

    /**
     * selectName returns a name's position in this list, so the list must stay aligned with the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "placements",
        "user",
        "app",
        "view",
        "source",
    )
    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for List of
     * Placement rather than a raw List, and each element goes through the Placement adapter.
     */
    private val placementListAdapter: JsonAdapter<List<Placement>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Placement::class.java), emptySet(), "placements")
    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")
    private val appAdapter: JsonAdapter<App> =
        moshi.adapter(App::class.java, emptySet(), "app")
    private val viewAdapter: JsonAdapter<View> =
        moshi.adapter(View::class.java, emptySet(), "view")
    private val sourceAdapter: JsonAdapter<Source> =
        moshi.adapter(Source::class.java, emptySet(), "source")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(TaboolaRequest)") }

    override fun fromJson(reader: JsonReader): TaboolaRequest {
        var placements: List<Placement>? = null
        var user: User? = null
        var app: App? = null
        var view: View? = null
        var source: Source? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    placements = placementListAdapter.fromJson(reader)
                    if (placements == null) {
                        // A key that is present but holds JSON null fails at once, naming the
                        // property.
                        throw unexpectedNull("placements", "placements", reader)
                    }
                }
                1 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) {
                        throw unexpectedNull("user", "user", reader)
                    }
                }
                2 -> {
                    app = appAdapter.fromJson(reader)
                    if (app == null) {
                        throw unexpectedNull("app", "app", reader)
                    }
                }
                3 -> {
                    view = viewAdapter.fromJson(reader)
                    if (view == null) {
                        throw unexpectedNull("view", "view", reader)
                    }
                }
                4 -> {
                    source = sourceAdapter.fromJson(reader)
                    if (source == null) {
                        throw unexpectedNull("source", "source", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so when several keys are absent the error names
        // the first one in this order, starting with placements.
        if (placements == null) {
            throw missingProperty("placements", "placements", reader)
        }
        if (user == null) {
            throw missingProperty("user", "user", reader)
        }
        if (app == null) {
            throw missingProperty("app", "app", reader)
        }
        if (view == null) {
            throw missingProperty("view", "view", reader)
        }
        if (source == null) {
            throw missingProperty("source", "source", reader)
        }
        // Reaching here means all five locals were checked for null, which lets Kotlin smart-cast
        // them to the non-null constructor parameters.
        return TaboolaRequest(
            placements = placements,
            user = user,
            app = app,
            view = view,
            source = source,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaboolaRequest?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Writes the keys in a fixed order matching options, each value through the same nested
        // adapter fromJson uses, so the output reads back with this adapter.
        writer.beginObject()
        writer.name("placements")
        placementListAdapter.toJson(writer, value_.placements)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("app")
        appAdapter.toJson(writer, value_.app)
        writer.name("view")
        viewAdapter.toJson(writer, value_.view)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
