/*
 * Describes the startup configuration payload that Moshi parses through generated adapters, with
 * @Keep stopping code shrinking from removing or renaming these classes. Feed configuration is the
 * only part with logic. It filters its item list by type and display type, and keeps each item's
 * position in the full list. Callers must handle any top-level section being null.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every top-level section is nullable with no default, so a payload that omits a section still
 * parses and leaves that field null.
 */
@Keep
@JsonClass(generateAdapter = true)
class StartupConfigResponse(
    val shortcuts: List<Shortcut>?,
    val keys: List<KV>?,
    val feeds: List<FeedConfig>?,
    val taboola: TaboolaConfig?,
    val searchEngine: List<SearchEngine>?,
    val promotions: List<Promotion>?
) {

    /**
     * addToDesktop falls back to false when the JSON omits it, but the other fields are non-null
     * with no default, so a missing one makes the generated adapter throw.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Shortcut(
        val id: String,
        val title: String,
        val schema: String,
        val imageUrl: String,
        val redDot: Int,
        val type: Int,
        val addToDesktop: Boolean = false
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class KV(
        val key: String,
        val value: String
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class SearchEngine(
        val id: String,
        val name: String,
        val icon: String,
        val url: String,
        val suggestUrl: String
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Promotion(
        val id: String,
        val title: String,
        val schema: String,
        val imageUrl: String,
        val type: Int
    )

    /**
     * Each getter scans list once and pairs every match with its index in the full list, not in
     * the filtered result. For example, types [Admob, Editorial, Sponsored, Editorial] give
     * getEditorialConfigList() indices 1 and 3. Type strings match exactly and case-sensitively,
     * and an empty list gives empty results.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class FeedConfig(
        val list: List<Item>
    ) {
        /**
         * Editorial Type Item List
         */
        fun getEditorialConfigList(): List<Pair<Int, Item>> =
            list.mapIndexedNotNull { index, item -> if (item.type == "Editorial") index to item else null }

        /**
         * Editorial Type Item List whose displayType is not "video"
         */
        fun getEditorialNotVideoConfigList(): List<Pair<Int, Item>> =
            list.mapIndexedNotNull { index, item ->
                if (item.type == "Editorial" && item.displayType != "video") index to item else null
            }

        /**
         * Editorial And DisplayType = "video" Item List
         */
        fun getEditorialVideoConfigList(): List<Pair<Int, Item>> =
            list.mapIndexedNotNull { index, item ->
                if (item.type == "Editorial" && item.displayType == "video") index to item else null
            }

        /**
         * Sponsored Type Item List
         */
        fun getSponsoredConfigList(): List<Pair<Int, Item>> =
            list.mapIndexedNotNull { index, item -> if (item.type == "Sponsored") index to item else null }

        /**
         * Admob Type Item List
         */
        fun getAdmobConfigList(): List<Pair<Int, Item>> =
            list.mapIndexedNotNull { index, item -> if (item.type == "Admob") index to item else null }

        /**
         * Only the Editorial getters read displayType, to split video from non-video items, and
         * extra is null when absent.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class Item(
            val type: String,
            val displayType: String,
            val extra: Extra? = null
        )

        /**
         * id can still be null when extra itself is present.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class Extra(
            val id: String?
        )
    }

    /**
     * publisherIds is parsed directly from a JSON object of string keys to string values.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class TaboolaConfig(
        val key: Key,
        val publisherIds: Map<String, String>
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Key(
            val apiKey: String,
            val sourceId: String
        )
    }
}
