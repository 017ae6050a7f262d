/*
 * Turns the startup configuration JSON object into a StartupConfigResponse and back, handing each
 * of its six members to a nested adapter that the Moshi instance supplies at construction.
 * fromJson walks the object once, matches each name against a fixed options table and stores the
 * decoded value in a local, then builds the response from those locals; toJson writes the same six
 * names in table order. Every member is nullable here, so an absent or unknown name never makes
 * the read fail. The nested adapters decide how the list elements and the taboola object are
 * themselves read and written.
 */
package com.talvono.browser.oversea.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Types

class StartupConfigResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartupConfigResponse>() {
    /**
     * Position in this table is the index selectName returns, so the when branches in fromJson
     * must keep the same order; inserting a name at the front would shift every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shortcuts",
        "keys",
        "feeds",
        "taboola",
        "searchEngine",
        "promotions",
    )

    /**
     * A list needs a parameterized type so Moshi resolves an adapter for Shortcut elements rather
     * than a raw List; keys, feeds, searchEngine and promotions below follow the same pattern.
     */
    private val shortcutsAdapter: JsonAdapter<List<StartupConfigResponse.Shortcut>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StartupConfigResponse.Shortcut::class.java
        ),
        emptySet(),
        "shortcuts"
    )

    private val keysAdapter: JsonAdapter<List<StartupConfigResponse.KV>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StartupConfigResponse.KV::class.java
        ),
        emptySet(),
        "keys"
    )

    private val feedsAdapter: JsonAdapter<List<StartupConfigResponse.FeedConfig>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StartupConfigResponse.FeedConfig::class.java
        ),
        emptySet(),
        "feeds"
    )

    private val taboolaAdapter: JsonAdapter<StartupConfigResponse.TaboolaConfig> = moshi.adapter(
        StartupConfigResponse.TaboolaConfig::class.java,
        emptySet(),
        "taboola"
    )

    private val searchEngineAdapter: JsonAdapter<List<StartupConfigResponse.SearchEngine>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StartupConfigResponse.SearchEngine::class.java
        ),
        emptySet(),
        "searchEngine"
    )

    private val promotionsAdapter: JsonAdapter<List<StartupConfigResponse.Promotion>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StartupConfigResponse.Promotion::class.java
        ),
        emptySet(),
        "promotions"
    )

    override fun fromJson(reader: JsonReader): StartupConfigResponse? {
        var shortcuts: List<StartupConfigResponse.Shortcut>? = null
        var keys: List<StartupConfigResponse.KV>? = null
        var feeds: List<StartupConfigResponse.FeedConfig>? = null
        var taboola: StartupConfigResponse.TaboolaConfig? = null
        var searchEngine: List<StartupConfigResponse.SearchEngine>? = null
        var promotions: List<StartupConfigResponse.Promotion>? = null
        reader.beginObject()
        // A name that appears twice overwrites the earlier value, so the last occurrence wins; a
        // name that never appears leaves its local at null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shortcuts = shortcutsAdapter.fromJson(reader)
                }
                1 -> {
                    keys = keysAdapter.fromJson(reader)
                }
                2 -> {
                    feeds = feedsAdapter.fromJson(reader)
                }
                3 -> {
                    taboola = taboolaAdapter.fromJson(reader)
                }
                4 -> {
                    searchEngine = searchEngineAdapter.fromJson(reader)
                }
                5 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                }
                -1 -> {
                    // A -1 from selectName leaves the unmatched name unconsumed, so both the name
                    // and its value are skipped and extra fields in the payload are ignored rather
                    // than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No member is required, so an empty object {} yields a response whose six properties are
        // all null.
        return StartupConfigResponse(shortcuts, keys, feeds, taboola, searchEngine, promotions)
    }

    override fun toJson(writer: JsonWriter2, value_: StartupConfigResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // All six names are emitted unconditionally, and each value, null or not, is handed to its
        // nested adapter.
        writer.name("shortcuts")
        shortcutsAdapter.toJson(writer, value_.shortcuts)
        writer.name("keys")
        keysAdapter.toJson(writer, value_.keys)
        writer.name("feeds")
        feedsAdapter.toJson(writer, value_.feeds)
        writer.name("taboola")
        taboolaAdapter.toJson(writer, value_.taboola)
        writer.name("searchEngine")
        searchEngineAdapter.toJson(writer, value_.searchEngine)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value_.promotions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartupConfigResponse)"
}
