/*
 * Supplies the wallpaper catalogue and tracks which wallpapers are chosen and unlocked, using two
 * preference values: the current wallpaper id and a comma-separated string of unlocked ids.
 * getDefaultWallpapers builds a fresh catalogue of remote and built-in entries on every call.
 * getAvailableWallpapers takes such a catalogue and marks unlocked entries free, while
 * getCurrentWallpaper resolves the stored id against it and falls back to a built-in entry.
 * unlockWallpaper appends to the unlocked-id string that getAvailableWallpapers later parses.
 * loadThumbnail queues an asynchronous Coil request for one entry and reports progress only
 * through callbacks.
 */
package app.support3

import com.talvono.browser.oversea.R
import android.content.Context
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import coil3.request.allowHardware
import com.talvono.browser.oversea.ext.ContextStringHelper.getPreferences as getAppPreferences
import coil3.SingletonImageLoader
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.settings.WallpaperEntity

/**
 * 壁纸管理器
 * 负责处理壁纸的获取、加载和管理等操作
 */
object WallpaperRepository {

    /**
     * Shared prefix for both paths of every remote entry; changing it moves all remote entries at
     * once, while built-in entries use drawable resources instead.
     */
    private const val WALLPAPER_URL_BASE = "https://cdn.wallpapers.example/browser/wp"

    /**
     * 获取默认壁纸列表
     * 包含内置壁纸和在线壁纸
     * @return 默认壁纸实体列表
     */
    @JvmStatic
    fun getDefaultWallpapers(): List<WallpaperEntity> {
        // Runs on every call before the catalogue is built, so callers of getCurrentWallpaper and
        // getAvailableWallpapers trigger it as well.
        AppGlobals.ensureInit()
        // Each call constructs new WallpaperEntity objects, so setting isFree on one returned list
        // leaves later lists untouched. Remote entries carry URLs and start locked. The two
        // built-in entries, light1 and light2, carry a drawable resId and are both free and
        // default. The fallback in getCurrentWallpaper and the resId branch in loadThumbnail
        // depend on these two entries. Order matters here, because the fallback takes the first
        // free default entry, which is light1.
        return listOf(
            WallpaperEntity(
                id = "674837a1063e1dd52c3be17c",
                thumbnailUrl = "$WALLPAPER_URL_BASE/0b201e2ba2eac066c377c76c025fa18f_1732786070051.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/0b201e2ba2eac066c377c76c025fa18f_1732786078531.png",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "674837c3063e1dd52c3be17d",
                thumbnailUrl = "$WALLPAPER_URL_BASE/0b201e2ba2eac066c377c76c025fa18f_1732786103086.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/0b201e2ba2eac066c377c76c025fa18f_1732786113008.png",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "674837da063e1dd52c3be17e",
                thumbnailUrl = "$WALLPAPER_URL_BASE/0b201e2ba2eac066c377c76c025fa18f_1732786128285.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/0b201e2ba2eac066c377c76c025fa18f_1732786135594.png",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "light1",
                resId = R.drawable.wallpaper_light_01,
                isFree = true,
                isDefault = true
            ),
            WallpaperEntity(
                id = "light2",
                resId = R.drawable.wallpaper_light_02,
                isFree = true,
                isDefault = true
            ),
            WallpaperEntity(
                id = "673316701db573a65955bda4",
                thumbnailUrl = "$WALLPAPER_URL_BASE/f1491dadf0c9b7f6ccbd73cad587519a_1731401319340.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/f1491dadf0c9b7f6ccbd73cad587519a_1731401326674.png",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "673316961db573a65955bda5",
                thumbnailUrl = "$WALLPAPER_URL_BASE/68e334e6279220e683015e9018a3d075_1731401347067.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/68e334e6279220e683015e9018a3d075_1731401353756.png",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "671744631db573a65955bda0",
                thumbnailUrl = "$WALLPAPER_URL_BASE/0b201e2ba2eac066c377c76c025fa18f_1729578078405.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/bdb69e7ef65f8352d442d9500fed9a13_1729578082071.png",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "671744561db573a65955bd9f",
                thumbnailUrl = "$WALLPAPER_URL_BASE/f4c87a1dd63864c9fef3b8a81640e258_1729578063377.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/85c8ab391e759819d6984ecef7631b0c_1729578068403.png",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026eb41db573a65955bd91",
                thumbnailUrl = "$WALLPAPER_URL_BASE/19ee203f0229aae4b91567bff25442e5_1711609761414.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/57a3b325f949fc24b03ab1db8b221f89_1711435442189.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026ea91db573a65955bd90",
                thumbnailUrl = "$WALLPAPER_URL_BASE/5004a2bbca35d7d745207c2f34e2b909_1711435428629.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/d0abd507792ff6c98882b5887ddfe2a0_1711435432430.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e9e1db573a65955bd8f",
                thumbnailUrl = "$WALLPAPER_URL_BASE/b9153260449b3690d1c2c5963a8cd00f_1711435417149.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/7c51f27b493d55d8c8b59ea1c3175014_1711435419786.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e921db573a65955bd8e",
                thumbnailUrl = "$WALLPAPER_URL_BASE/fff5c6cf4ca1543a72b64bf5dff0d8ef_1711609752046.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/a74a6f1aa5e19ac991402597853ed1d2_1711435408527.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e881db573a65955bd8d",
                thumbnailUrl = "$WALLPAPER_URL_BASE/258f63b9448490d648948081e23d86db_1711435395920.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/df4963c29b6fa4cf6d452093b43ddf00_1711435398618.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e7d1db573a65955bd8c",
                thumbnailUrl = "$WALLPAPER_URL_BASE/a969aaab995e4aaddbfe5fc3781fa63b_1711609743121.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/358b682fb20ba6b54769b3a0c1186138_1711435387028.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e721db573a65955bd8b",
                thumbnailUrl = "$WALLPAPER_URL_BASE/2484a7df36877a14689574eebda6dd7c_1711435374966.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/b49cb46586a53de77a562fcba314527e_1711435377620.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e681db573a65955bd8a",
                thumbnailUrl = "$WALLPAPER_URL_BASE/7ae5e99a8c2f19cd25f44313293553aa_1711609734985.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/86c11968fd3789c7f65b488447106dae_1711435367217.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e5b1db573a65955bd89",
                thumbnailUrl = "$WALLPAPER_URL_BASE/75c168b671d4ce827fca23907d85f114_1711435350751.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/2ddb582a11acd6f750cc3f46aaa54520_1711435354040.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e511db573a65955bd88",
                thumbnailUrl = "$WALLPAPER_URL_BASE/7134f8f5aced525d1c11d229063305e7_1711435340960.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/ac6a5cba95ed68e30ff314a0f028d4c9_1711435344076.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e271db573a65955bd85",
                thumbnailUrl = "$WALLPAPER_URL_BASE/88399fdcf82e54c15ebbaabe86ff3e5e_1711609725871.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/05843c9b8054ff51c3c77cf533078855_1711435301399.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026e0f1db573a65955bd83",
                thumbnailUrl = "$WALLPAPER_URL_BASE/1e412544122065c25107eadecd8208c7_1711609715041.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/8478ec28fa40c5f169aa51aa9b461b1d_1711435277733.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026dc91db573a65955bd7f",
                thumbnailUrl = "$WALLPAPER_URL_BASE/c00b57557743e709b8b96933432e0dfa_1711435202461.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/e02b5f50d064103233b3adee3b96a510_1711435206563.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026dba1db573a65955bd7e",
                thumbnailUrl = "$WALLPAPER_URL_BASE/9eb60bc8bf2b004e4db7d1cc0d5f1d8c_1711609705548.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/d077e4317cde1e70737c7d5616929159_1711435191883.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026dad1db573a65955bd7d",
                thumbnailUrl = "$WALLPAPER_URL_BASE/59b2900aa03cb2182a51cdb520b535b6_1711435175829.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/f7f163af78812e58c4d3c47b4e396ae6_1711435179668.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026da01db573a65955bd7c",
                thumbnailUrl = "$WALLPAPER_URL_BASE/586e508f161f26ce94633729ac56c602_1711609695573.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/549cfc258b5b09317e51edf0d640cf8d_1711435166715.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026d791db573a65955bd79",
                thumbnailUrl = "$WALLPAPER_URL_BASE/9eb9cd58b9ea5e04c890326b5c1f471f_1711435123670.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/aba4c12c0307ac56aedf5e7b2dadf69b_1711435126810.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026d671db573a65955bd78",
                thumbnailUrl = "$WALLPAPER_URL_BASE/f19c9085129709ee14d013be869df69b_1711435104121.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/c57de7ffb63a04971dc3a933cf2f080d_1711435108891.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026d571db573a65955bd77",
                thumbnailUrl = "$WALLPAPER_URL_BASE/8266e4bfeda1bd42d8f9794eb4ea0a13_1711609685283.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/ddf9c9a45551e218c4018d5c53e9f6bb_1711435091461.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026d461db573a65955bd76",
                thumbnailUrl = "$WALLPAPER_URL_BASE/09dd8c2662b96ce14928333f055c5580_1711435071354.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/9679ccb5a92f650b83fcf29e0a6a6775_1711435076221.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026d271db573a65955bd74",
                thumbnailUrl = "$WALLPAPER_URL_BASE/fb5c81ed3a220004b71069645f112867_1711435022112.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/ea571676ce9b75b0730a5d56350ae93e_1711435042470.jpeg",
                isFree = false,
                isDefault = false
            ),
            WallpaperEntity(
                id = "66026ce21db573a65955bd73",
                thumbnailUrl = "$WALLPAPER_URL_BASE/4a47a0db6e60853dedfcfdf08a5ca249_1711609669102.png",
                wallpaperUrl = "$WALLPAPER_URL_BASE/thum/83b5009e040969ee7b60362ad7426573_1711434970947.jpeg",
                isFree = false,
                isDefault = false
            ),
        )
    }

    /**
     * 获取当前使用的壁纸
     * @param context 应用上下文
     * @return 当前壁纸实体，如果未找到则返回默认壁纸
     */
    @JvmStatic
    fun getCurrentWallpaper(context: Context): WallpaperEntity {
        // Looks the stored id up in a fresh catalogue; findLast means a repeated id resolves to
        // its later entry. An entry found this way comes straight from getDefaultWallpapers, so
        // its isFree is the built-in value, not the unlocked state. If nothing matches, for
        // example an unset or removed id, the first free default entry is returned, which in this
        // catalogue is light1. first throws NoSuchElementException if no such entry exists.
        return getAppPreferences(context).currentWallpaperId
            .let { currentId ->
                getDefaultWallpapers().findLast { it.id == currentId }
            }
            ?: getAvailableWallpapers(context).first { it.isFree && it.isDefault }
    }

    /**
     * 获取所有可用壁纸列表
     * @param context 应用上下文
     * @return 可用壁纸列表
     */
    @JvmStatic
    fun getAvailableWallpapers(context: Context): List<WallpaperEntity> {
        // Parses the string written by unlockWallpaper: "a,b," splits into "a", "b" and "", the
        // blank tail is dropped, and the set {a, b} remains. An empty stored string yields an
        // empty set, so every entry keeps its built-in isFree.
        return getAppPreferences(context).adFreeWallpaperIds.split(",")
            .filterNot { it.isBlank() }
            .toHashSet()
            .let { freeIds ->
                getDefaultWallpapers().onEach {
                    // Using remove rather than contains lets each unlocked id mark at most one
                    // entry: if the catalogue held the same id twice, only the first occurrence
                    // would become free. Ids that match no entry are left in the set and ignored.
                    if (freeIds.remove(it.id)) {
                        // Only ever switches isFree on; entries that are already free, such as the
                        // built-in ones, stay free, and nothing here locks an entry again.
                        it.isFree = true
                    }
                }
            }
    }

    /**
     * 加载壁纸缩略图
     * @param context 应用上下文
     * @param wallpaperEntity 壁纸实体
     * @param successAction 成功回调
     * @param errorAction 错误回调
     * @param startAction 开始加载回调
     */
    @JvmStatic
    fun loadThumbnail(
        context: Context,
        wallpaperEntity: WallpaperEntity,
        successAction: (() -> Unit)? = null,
        errorAction: (() -> Unit)? = null,
        startAction: (() -> Unit)? = null
    ) {
        // Builds and enqueues one request per call. enqueue returns at once and the callbacks fire
        // later as Coil reaches each stage, so callers must not assume the thumbnail is ready when
        // this returns.
        ImageRequestBuilder(context).apply {
            // Default entries load from their drawable resource id, all others from their
            // thumbnail URL. An entry marked default must therefore carry a resId, and a
            // non-default one a thumbnailUrl, or the request has nothing to load.
            data(
                if (wallpaperEntity.isDefault) wallpaperEntity.resId else wallpaperEntity.thumbnailUrl
            )
            // Disables hardware bitmaps, so Coil decodes into a software bitmap whose pixels can
            // be read and drawn on a software canvas.
            allowHardware(false)
            // The target receives the decoded image, but LoadCallbacks discards it, so this
            // request only signals start, success and error and shows nothing itself.
            target(
                LoadCallbacks(
                    successAction = successAction,
                    startAction = startAction,
                    errorAction = errorAction
                )
            )
        }.build().also { imageRequest ->
            SingletonImageLoader.get(context).enqueue(imageRequest)
        }
    }

    // 解锁壁纸
    @JvmStatic
    fun unlockWallpaper(context: Context, wallpaperEntity: WallpaperEntity) {
        // 未免费
        val adFreeWallpaperIds = getAppPreferences(context).adFreeWallpaperIds
        // Exact match against the split pieces, so id "ab" does not count as present just because
        // "abc" is stored. An id that is already unlocked returns without writing anything, which
        // keeps each id stored once.
        if (adFreeWallpaperIds.split(",").contains(wallpaperEntity.id)) {
            return
        }
        // Appends "id," to the existing string, so every stored id ends with a comma. Starting
        // from an empty value, unlocking x and then y stores "x," and then "x,y,", which
        // getAvailableWallpapers splits back into x and y after dropping the blank tail.
        StringBuilder(adFreeWallpaperIds).apply {
            append(wallpaperEntity.id)
            append(",")
            // Inside apply, toString() is the builder's own, so the whole appended string replaces
            // the preference value. The preferences are fetched again here rather than reused from
            // above.
            getAppPreferences(context).adFreeWallpaperIds = toString()
        }
    }

}
