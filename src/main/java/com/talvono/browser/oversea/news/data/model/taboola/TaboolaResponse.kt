/*
 * Models a Taboola recommendation response read by Moshi and turns its placements into one ordered
 * list of TaboolaNewsBean for a feed. Placements are sorted by name: a name starting with
 * "Sponsored" marks ads, and in the supportVideo path a name containing "Video" marks video
 * placements. The public convert fills one shared mutable list in two stages. First one of three
 * organic strategies appends or places the organic items. Then insertSponsored splices ads in at
 * configured positions. Item and its nested types carry hand-written Parcelable code, so each read
 * constructor must consume values in exactly the order its writeToParcel produces them.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.base.utils.moshi.TaboolaDate
import com.talvono.browser.oversea.news.data.bean.BaseBean
import com.talvono.browser.oversea.news.data.bean.TaboolaNewsBean
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Root of the parsed payload. Only placements is used by the conversion code below.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TaboolaResponse(
    val user: User,
    val placements: List<Placement>
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class User(val session: String, val beacons: List<Beacon>?) {

        @Keep
        @JsonClass(generateAdapter = true)
        data class Beacon(val value: String, val type: String)
    }

    /**
     * name decides how the placement is treated during conversion, and events is passed on to the
     * bean of every item in list.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Placement(
        val name: String,
        val id: String,
        val ui: String,
        val list: List<Item>,
        val events: Events
    ) {

        /**
         * Parcelable by hand: the Parcel constructor below reads fields in the same order
         * writeToParcel writes them. Adding or reordering a field means changing both places
         * together.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class Item(
            val type: String,
            val name: String,
            @TaboolaDate
            val created: Date?,
            val branding: String,
            val duration: Long,
            val views: Long,
            val thumbnail: List<Thumbnail>,
            val categories: List<String>?,
            val id: String,
            val origin: String,
            val url: String,
            val disclosure: String?,
            val beacons: List<Beacon>?
        ) : Parcelable {

            @Keep
            @JsonClass(generateAdapter = true)
            data class Thumbnail(val url: String, val width: Int?, val height: Int?) : Parcelable {

                /**
                 * Kotlin evaluates the arguments left to right, so each flag is read before its
                 * value. For example, width 120 with no height is written as url, 1, 120, 0 and
                 * read back as the same pairs.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() }
                )

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(url)
                    // A presence flag precedes each optional value
                    if (width == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(width)
                    }
                    if (height == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(height)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Thumbnail> {
                    override fun createFromParcel(parcel: Parcel): Thumbnail {
                        return Thumbnail(parcel)
                    }

                    override fun newArray(size: Int): Array<Thumbnail?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * All three fields are non-null, so the reads use !! and will throw if a null string
             * is found in the Parcel.
             */
            @Keep
            @JsonClass(generateAdapter = true)
            data class Beacon(val onEvent: String, val value: String, val type: String) :
                Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(onEvent)
                    dest.writeString(value)
                    dest.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Beacon> {
                    override fun createFromParcel(parcel: Parcel): Beacon {
                        return Beacon(parcel)
                    }

                    override fun newArray(size: Int): Array<Beacon?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Mirrors writeToParcel field for field. Thumbnails come back as a count followed by
             * that many entries. Categories rely on writeStringList and createStringArrayList
             * keeping a null list null. Beacons are read from a 0/1 presence flag, then a count
             * and the entries.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                mutableListOf<Thumbnail>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Thumbnail.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else mutableListOf<Beacon>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(Beacon.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                dest.writeString(name)
                // created is nullable, and writeSerializable accepts null, which readSerializable
                // returns as null.
                dest.writeSerializable(created)
                dest.writeString(branding)
                dest.writeLong(duration)
                dest.writeLong(views)
                // The count goes first so the reader knows how many Thumbnail records to consume.
                dest.writeInt(thumbnail.size)
                thumbnail.forEach { it.writeToParcel(dest, flags) }
                dest.writeStringList(categories)
                dest.writeString(id)
                dest.writeString(origin)
                dest.writeString(url)
                dest.writeString(disclosure)
                // A null list and an empty list stay distinct: null writes only 0, while an empty
                // list writes 1 followed by a size of 0.
                beacons.let {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(it.size)
                        it.forEach { beacon -> beacon.writeToParcel(dest, flags) }
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Wraps this item together with the display type, sponsored flag, placement events and
             * placementName chosen by the caller. id and url are also passed separately as the
             * bean's first arguments.
             */
            fun convert(
                displayType: BaseBean.DisplayType,
                isSponsored: Boolean,
                events: Events,
                placementName: String
            ) = TaboolaNewsBean(
                id,
                url,
                displayType,
                placementName,
                isSponsored,
                this,
                events
            )

            companion object CREATOR : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(parcel)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Both values may be absent, and readString returns null for a null written by
         * writeString, so no !! is needed here.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class Events(val available: String?, val visible: String?) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(available)
                dest.writeString(visible)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Events> {
                override fun createFromParcel(parcel: Parcel): Events {
                    return Events(parcel)
                }

                override fun newArray(size: Int): Array<Events?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Video-tab path: every non-sponsored item becomes VIDEO and is appended in placement order.
     * When there are no placements, reduceOrNull yields null and nothing is added.
     */
    private fun insertVideo(
        newsList: MutableList<TaboolaNewsBean>,
        placementName: String
    ) {
        placements.filterNot { it.name.startsWith("Sponsored") }.map { placement ->
            placement.list.map { item ->
                item.convert(BaseBean.DisplayType.VIDEO, false, placement.events, placementName)
            }
        }.reduceOrNull { acc, list -> acc + list }.let { newsList.addAll(it ?: emptyList()) }
    }

    /**
     * index counts only the non-sponsored placements and picks the matching editorial config
     * entry. Both "big" and "video" map to BIG, and anything else, including a missing entry, maps
     * to SMALL. With three placements and two config entries, the third placement is SMALL.
     */
    private fun insertEditorial(
        newsList: MutableList<TaboolaNewsBean>,
        feedConfig: StartupConfigResponse.FeedConfig,
        placementName: String
    ) {
        val editorialConfigList = feedConfig.getEditorialConfigList()
        placements.filterNot { it.name.startsWith("Sponsored") }.mapIndexed { index, placement ->
            placement.list.map { item ->
                item.convert(
                    when (editorialConfigList.getOrNull(index)?.second?.displayType) {
                        "big" -> BaseBean.DisplayType.BIG
                        "video" -> BaseBean.DisplayType.BIG
                        else -> BaseBean.DisplayType.SMALL
                    }, false, placement.events, placementName
                )
            }
        }.reduceOrNull { acc, list -> acc + list }.let { newsList.addAll(it ?: emptyList()) }
    }

    /**
     * Runs in two passes over the organic placements. Non-video items are appended first, then
     * video items are inserted at configured slots. The second pass depends on the first having
     * already filled the list.
     */
    private fun insertNormal(
        newsList: MutableList<TaboolaNewsBean>,
        feedConfig: StartupConfigResponse.FeedConfig,
        sponsoredConfigList: List<Pair<Int, StartupConfigResponse.FeedConfig.Item>>,
        admobConfigList: List<Pair<Int, StartupConfigResponse.FeedConfig.Item>>,
        placementName: String
    ) {
        val editorialNotVideoConfigList = feedConfig.getEditorialNotVideoConfigList()
        // The index here counts only placements that are neither sponsored nor video, and it
        // selects from the not-video editorial config. Only "big" gives BIG and everything else
        // gives SMALL.
        placements.filterNot { it.name.startsWith("Sponsored") }
            .filterNot { it.name.contains("Video") }.mapIndexed { index, placement ->
                placement.list.map { item ->
                    item.convert(
                        when (editorialNotVideoConfigList.getOrNull(index)?.second?.displayType) {
                            "big" -> BaseBean.DisplayType.BIG
                            else -> BaseBean.DisplayType.SMALL
                        }, false, placement.events, placementName
                    )
                }
            }.reduceOrNull { acc, list -> acc + list }.let { newsList.addAll(it ?: emptyList()) }

        // Video items are flattened across all video placements, so the positions below are
        // matched per item, not per placement.
        placements.filterNot { it.name.startsWith("Sponsored") }
            .filter { it.name.contains("Video") }.map { placement ->
                placement.list.map { item ->
                    item.convert(
                        BaseBean.DisplayType.VIDEO, false, placement.events, placementName
                    )
                }
            }.reduceOrNull { acc, list -> acc + list }?.let { list ->
                val editorialVideoConfigList = feedConfig.getEditorialVideoConfigList()
                // The i-th video item takes the position of the i-th video config entry. Items
                // beyond the config length are appended at the end.
                list.forEachIndexed { i, item ->
                    val index = editorialVideoConfigList.getOrNull(i)?.first
                    if (index != null) {
                        // Configured slots count ads too; skip those placed before this one
                        val newIndex = index - sponsoredConfigList.count { pair -> pair.first < index } - admobConfigList.count { pair -> pair.first < index }
                        // Example: configured slot 10, sponsored slots 3 and 7, and an AdMob slot
                        // 5 give 10 - 2 - 1 = 7. When that index is at or past the current size,
                        // the item is appended instead.
                        if (newIndex < newsList.size) {
                            newsList.add(newIndex, item)
                        } else {
                            newsList.add(item)
                        }
                    } else {
                        newsList.add(item)
                    }
                }
            }
    }

    /**
     * Handles only placements whose name starts with "Sponsored", and marks every bean as
     * sponsored. In video mode each ad is VIDEO. Otherwise the placement's index picks the
     * sponsored config entry, and an unmatched or missing type gives NO.
     */
    private fun insertSponsored(
        newsList: MutableList<TaboolaNewsBean>,
        sponsoredConfigList: List<Pair<Int, StartupConfigResponse.FeedConfig.Item>>,
        admobConfigList: List<Pair<Int, StartupConfigResponse.FeedConfig.Item>>,
        isVideo: Boolean,
        placementName: String
    ) {
        placements.filter { it.name.startsWith("Sponsored") }.mapIndexed { index, placement ->
            placement.list.map { item ->
                item.convert(if (isVideo) {
                    BaseBean.DisplayType.VIDEO
                } else {
                    when (sponsoredConfigList.getOrNull(index)?.second?.displayType) {
                        "big" -> BaseBean.DisplayType.BIG
                        "video" -> BaseBean.DisplayType.VIDEO
                        "small" -> BaseBean.DisplayType.SMALL
                        else -> BaseBean.DisplayType.NO
                    }
                }, true, placement.events, placementName)
            }
        }.reduceOrNull { acc, list -> acc + list }?.forEachIndexed { i, item ->
            val index = sponsoredConfigList.getOrNull(i)?.first
            if (index != null) {
                // AdMob slots before this position are not in the list yet
                val newIndex = index - admobConfigList.count { pair -> pair.first < index }
                // Example: sponsored slot 6 with AdMob slots 2 and 9 gives 6 - 1 = 5. The items
                // already present, organic and earlier ads, fill the positions below it.
                if (newIndex < newsList.size) {
                    newsList.add(newIndex, item)
                } else {
                    newsList.add(item)
                }
            } else {
                newsList.add(item)
            }
        }
    }

    /**
     * isVideo takes precedence over supportVideo, and the plain editorial path is used only when
     * both are false. The sponsored and AdMob config lists are read once and shared with the
     * insert methods.
     */
    fun convert(
        feedConfig: StartupConfigResponse.FeedConfig,
        isVideo: Boolean,
        supportVideo: Boolean,
        placementName: String
    ): List<TaboolaNewsBean> {
        val sponsoredConfigList = feedConfig.getSponsoredConfigList()
        val admobConfigList = feedConfig.getAdmobConfigList()
        val newsList = mutableListOf<TaboolaNewsBean>()
        when {
            isVideo -> {
                insertVideo(newsList, placementName)
            }

            supportVideo -> {
                insertNormal(newsList, feedConfig, sponsoredConfigList, admobConfigList, placementName)
            }

            else -> {
                insertEditorial(newsList, feedConfig, placementName)
            }
        }
        // Ads go in last because their target positions assume the organic items are already in
        // the list. Running this step earlier would shift every ad.
        insertSponsored(newsList, sponsoredConfigList, admobConfigList, isVideo, placementName)
        return newsList
    }
}
