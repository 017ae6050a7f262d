/*
 * Loads one news tab's feed on top of the base news.ui.NewsViewModel2. getNewsList fetches a page
 * of Taboola recommendations and places them in the feed config's Editorial and Sponsored slots.
 * getAdList fetches Admob native ads for the config's Admob slots. Both paths publish through
 * updateUiModel, which merges each new event into the single SubNewsUiModel held in uiModel. The
 * two paths share adLoading: while a news page is loading, or while adInsertThreshold is 0,
 * arriving ads go into adCache instead of being shown. adRequested keeps a second ad request from
 * starting until the first one has finished or been abandoned.
 */
package com.talvono.browser.oversea.news.ui

import ads.nativead.NativeAdItem
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.ApiResult
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.news.data.bean.BaseBean
import com.talvono.browser.oversea.news.data.datasource.TaboolaDataSource
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.utils.AdUtils
import event.EventWrapper
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import news.ui.NewsViewModel2 as BaseViewModel

class NewsViewModel2 : BaseViewModel() {

    /**
     * The shared TaboolaDataSource is created on first use with double-checked locking on
     * TaboolaDataSource. It is stored in TaboolaDataSource.INSTANCE, so other holders reuse the
     * same instance.
     */
    private val lazyValue = lazy { TaboolaDataSource.INSTANCE ?: synchronized(TaboolaDataSource) { TaboolaDataSource.INSTANCE ?: TaboolaDataSource().also { TaboolaDataSource.INSTANCE = it } } }

    private val _uiModel = MutableLiveData<SubNewsUiModel>()
    val uiModel: LiveData<SubNewsUiModel>
        get() = _uiModel

    var currentTab: TabBean? = null

    /**
     * Sent as the Taboola placement name and also used in the source URL and the Admob request, so
     * it must be set before either load starts.
     */
    var category: String = "News"
    var autoRefresh = true

    /**
     * Reset to 0 on a refresh and incremented only after a successful page.
     */
    var pageNumber = 0

    /**
     * 广告缓存列表
     */
    private val adCache: MutableList<NativeAdItem> =
        Collections.synchronizedList(mutableListOf<NativeAdItem>())

    /**
     * 广告请求回来时马上展示的阈值,为0时广告缓存到adCache中
     */
    var adInsertThreshold = 0

    var adShown = false

    /**
     * Thirteen slots at positions 0..12, with Sponsored at positions 5 and 10. getNewsList
     * replaces this with the startup config's first feed if taboolaConfig was still null when it
     * ran.
     */
    var feedConfig = StartupConfigResponse.FeedConfig(
        listOf(
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "big"),
            StartupConfigResponse.FeedConfig.Item("Sponsored", "big"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "video"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Sponsored", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small"),
            StartupConfigResponse.FeedConfig.Item("Editorial", "small")
        )
    )

    /**
     * Null until getNewsList copies it from the startup config. Its publisherIds map a locale tag
     * or language to the publisher id placed in the request path.
     */
    var taboolaConfig: StartupConfigResponse.TaboolaConfig? = null

    /**
     * True while a getNewsList page is in flight. showOrCacheAdList caches every ad batch that
     * arrives during that time.
     */
    @Volatile
    var adLoading = AtomicBoolean(false)

    /**
     * getAdList claims this with getAndSet(true), so only one ad request runs at a time. Each exit
     * path of the request clears it again.
     */
    @Volatile
    var adRequested = AtomicBoolean(false)
    var newsSource: String? = null

    var pageIndex: Int = 0

    /**
     * Filled by updateInitialAdList and consumed once by getAdList for the active tab.
     */
    val initialAdList = MutableLiveData<List<NativeAdItem>>()

    /**
     * Example: with adInsertThreshold 8, firstAdIndexes [3, 9, 12] and three new ads, only index 3
     * lies below 8. One ad is shown at index 3 and the other two are cached. The threshold then
     * drops to 0, so later batches are cached.
     */
    private fun showOrCacheAdList(adList: List<NativeAdItem>, firstAdIndexes: List<Int>) {
        Log.e("NewsViewModel", "showOrCacheAdList:" + adList.size + "," + firstAdIndexes.size)

        // An empty batch returns before touching the threshold, so a later non-empty batch can
        // still be shown at once.
        if (adList.isEmpty()) return
        if (adLoading.get() || adInsertThreshold == 0) {
            Log.e("NewsViewModel", "showOrCacheAdList.cache")
            synchronized(adCache) {
                adCache.addAll(adList)
            }
        } else {
            Log.e("NewsViewModel", "showOrCacheAdList.show")
            var adShowCount = 0
            val firstAdIndexesUsed = mutableListOf<Int>()
            firstAdIndexes.forEach {
                if (it < adInsertThreshold) {
                    firstAdIndexesUsed.add(it)
                    adShowCount++
                }
            }
            adInsertThreshold = 0
            // Subtracting adCache drops ads equal to ones already cached, so an ad is not shown
            // twice. take then limits the result to the number of slots below the threshold.
            val adListUsed = (adList - adCache).take(adShowCount)
            synchronized(adCache) {
                // Only new ads that were not shown are added, so cached ads are not duplicated.
                adCache += adList - adCache - adListUsed
            }
            updateUiModel(adSuccess = EventWrapper(Pair(adListUsed, firstAdIndexesUsed)))
        }
    }

    /**
     * A null argument keeps the previous event for that field, so one call changes only the field
     * it passes. Setting value needs the main thread. Callers reach it there through
     * viewModelScope, which resumes on the main dispatcher after withContext, or through a
     * LiveData observer.
     */
    private fun updateUiModel(
        newsListSuccess: EventWrapper<Triple<List<BaseBean>, Boolean, Boolean?>>? = null,
        newsListError: EventWrapper<Boolean?>? = null,
        adSuccess: EventWrapper<Pair<List<NativeAdItem>, List<Int>>>? = null
    ) {
        val currentData = _uiModel.value
        _uiModel.value = if (currentData != null) {
            SubNewsUiModel(
                getNewsListSuccess = newsListSuccess ?: currentData.getNewsListSuccess,
                getNewsListError = newsListError ?: currentData.getNewsListError,
                getAdSuccess = adSuccess ?: currentData.getAdSuccess
            )
        } else {
            SubNewsUiModel(
                getNewsListSuccess = newsListSuccess,
                getNewsListError = newsListError,
                getAdSuccess = adSuccess
            )
        }
    }

    /**
     * Builds the key tried first in publisherIds. For example, English (US) gives "en-US", while a
     * locale with no country, such as "fr", gives just the language.
     */
    private fun localeTag(locale: Locale): String {
        val language = locale.language
        val country = locale.country
        return if (country.isEmpty()) {
            language
        } else {
            language + "-" + country
        }
    }

    /**
     * In the news Triple, the values are the converted items, whether the load was a refresh, and
     * whether the page returned any items.
     */
    data class SubNewsUiModel(
        val getNewsListSuccess: EventWrapper<Triple<List<BaseBean>, Boolean, Boolean?>>?,
        val getNewsListError: EventWrapper<Boolean?>?,
        val getAdSuccess: EventWrapper<Pair<List<NativeAdItem>, List<Int>>>?
    )

    /**
     * postValue lets this be called from any thread. Values posted before the main thread runs
     * collapse into the last one.
     */
    fun updateInitialAdList(list: List<NativeAdItem>) {
        Log.e("NewsViewModel", "updateInitialAdList:" + list.size)
        initialAdList.postValue(list)
    }

    /**
     * Asks Taboola for one page of the tab's placement ([category]). The page's items fill the
     * feed's Editorial and Sponsored slots in order and go out as getNewsListSuccess (items,
     * isRefresh, more pages); a failure goes out as getNewsListError(isRefresh). The publisher id
     * is looked up by the device locale's tag, then its language.
     */
    fun getNewsList(isRefresh: Boolean, viewId: String) {
        viewModelScope.launch {
            // Set first so ads that arrive during the load are cached rather than inserted into a
            // list that is about to change.
            adLoading.set(true)
            if (isRefresh) pageNumber = 0
            // A startup config that came after this page was made is taken up now.
            if (taboolaConfig == null) AppGlobals.baseAppViewModel.startupConfig?.let { startup ->
                startup.taboola?.let { taboolaConfig = it }
                startup.feeds?.getOrNull(0)?.let { feedConfig = it }
            }
            val locale = Locale.getDefault()
            val publisherIds = taboolaConfig?.publisherIds
            // Example: for pt_BR, "pt-BR" is tried, then "pt".
            val publisherId = publisherIds?.get(localeTag(locale)) ?: publisherIds?.get(locale.language)
            // With no publisher id, an error event carrying isRefresh is sent and no request is
            // made.
            if (publisherId == null) {
                adLoading.set(false)
                updateUiModel(newsListError = EventWrapper(isRefresh))
                return@launch
            }
            val config = feedConfig
            // Editorial and Sponsored entries are merged and sorted by position, so response item
            // i fills the i-th slot. slots.size is the item count requested; the default config
            // gives 13.
            val slots = (config.getEditorialConfigList() + config.getSponsoredConfigList()).sortedBy { it.first }
            val context = AppGlobals.getApplicationContext()
            val result = withContext(Dispatchers.IO) {
                // The mobile flag is true only when the active network is cellular; no active
                // network counts as not mobile.
                val connectivity = context.getSystemService(ConnectivityManager::class.java)
                lazyValue.value.getRecommendations(
                    locale,
                    "1.2/json/$publisherId/recommendations.get",
                    category,
                    AdUtils.getGAIDSuspend() ?: "",
                    "https://" + context.packageName + "/" + category,
                    "",
                    connectivity?.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE,
                    slots.size,
                    config,
                    viewId
                )
            }
            when (result) {
                is ApiResult.Success -> {
                    // Only the first placement is used. A missing placement gives an empty page,
                    // reported as success with "more" false.
                    val placement = result.data.placements.firstOrNull()
                    val items = placement?.list ?: emptyList()
                    val list = ArrayList<BaseBean>()
                    items.forEachIndexed { index, item ->
                        val slot = slots.getOrNull(index)?.second
                        val displayType = when (slot?.displayType) {
                            "big" -> BaseBean.DisplayType.BIG
                            "video" -> BaseBean.DisplayType.VIDEO
                            else -> BaseBean.DisplayType.SMALL
                        }
                        // placement is non-null here because items is empty whenever placement is
                        // null.
                        list += item.convert(displayType, slot?.type == "Sponsored", placement!!.events, placement.name)
                    }
                    pageNumber++
                    adLoading.set(false)
                    // The third value is false when the page came back empty.
                    updateUiModel(newsListSuccess = EventWrapper(Triple(list, isRefresh, items.isNotEmpty())))
                }
                else -> {
                    // Any non-success result clears adLoading and reports an error tagged with
                    // isRefresh.
                    adLoading.set(false)
                    updateUiModel(newsListError = EventWrapper(isRefresh))
                }
            }
        }
    }

    /**
     * Fills the feed's Admob slots. The active tab takes the ads NewsViewModel requested at start
     * (posted to [initialAdList]) once; other tabs request their own through AdUtils. Either way
     * the ads are shown or cached by showOrCacheAdList. Only one request runs at a time.
     */
    fun getAdList(feedConfig: StartupConfigResponse.FeedConfig, isActiveTab: Boolean, context: Context) {
        // These are the positions of the config's Admob slots. Their count is also the number of
        // ads requested.
        val firstAdIndexes = ArrayList(feedConfig.getAdmobConfigList().map { it.first })
        // Returns without requesting when there are no Admob slots or another request already
        // holds adRequested.
        if (firstAdIndexes.isEmpty() || adRequested.getAndSet(true)) return
        if (isActiveTab) {
            Log.e("NewsViewModel", "getAdList.fromInitialAd")
            // observeForever delivers the current value at once if one has been posted; otherwise
            // it waits. Removing the observer inside onChanged makes it fire only once.
            initialAdList.observeForever(object : Observer<List<NativeAdItem>> {
                override fun onChanged(value: List<NativeAdItem>) {
                    initialAdList.removeObserver(this)
                    Log.e("NewsViewModel", "getAdList.fromInitialAd.observeOnce")
                    showOrCacheAdList(value, firstAdIndexes)
                    // Until the initial list arrives, adRequested stays true and further getAdList
                    // calls return early.
                    adRequested.set(false)
                }
            })
            return
        }
        viewModelScope.launch {
            var adPlacement = "browserNewsflow"
            val (switchOff, oid) = AppGlobals.baseAppViewModel.getSlotAdConfig(adPlacement)
            var adOid = oid
            // Falls back to the "browserNewsflowSmall" slot when the main slot is switched on but
            // has no unit id. Only the fallback's id is used, not its switch.
            if (!switchOff && adOid == null) {
                adPlacement = "browserNewsflowSmall"
                adOid = AppGlobals.baseAppViewModel.getSlotAdConfig(adPlacement).second
            }
            // Clearing the flag lets a later call try again.
            if (switchOff || adOid == null) {
                adRequested.set(false)
                return@launch
            }
            // Copied into vals so the lambda on the Default dispatcher captures fixed, non-null
            // values.
            val adUnitId: String = adOid
            val placement = adPlacement
            val holders = withContext(Dispatchers.Default) {
                AdUtils.getNativeAds(context, adUnitId, firstAdIndexes.size, placement, "news_ads_admob", category)
            }
            // Holders without a native ad are dropped. Each item's id is the ad object's hash code
            // as text.
            val list = holders.mapNotNull { holder ->
                holder.nativeAd?.let { NativeAdItem(it.hashCode().toString(), it, placement) }
            }
            showOrCacheAdList(list, firstAdIndexes)
            adRequested.set(false)
        }
    }
}
