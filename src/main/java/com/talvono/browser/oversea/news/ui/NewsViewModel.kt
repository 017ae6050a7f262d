/*
 * Builds the news tab list and loads the first batch of native ads for the feed. getAllTabs
 * filters a fixed tab set by the device locale and merges it with the order and selection that
 * updateTabs saved as JSON in shared preferences. It then posts the tabs to tabsLiveData and
 * starts an ad request for the first selected tab's placement. That request runs off the main
 * thread, guarded by adRequestInFlight, and reports its requesting, error or success state into
 * initialAdLiveData on the main thread. feedConfig must be set before getAllTabs runs, or the ad
 * request ends as an error.
 */
package com.talvono.browser.oversea.news.ui

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.news.data.bean.ClickableNewsBean
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.utils.AdUtils
import com.squareup.moshi.Types
import ads.nativead.NativeAdItem
import event.EventWrapper
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsViewModel : ViewModel() {

    val tabsLiveData = MutableLiveData<List<TabWrapperBean>>()
    val initialAdLiveData = MutableLiveData<InitialAdModel>()

    /**
     * True only while one request sits between claiming it with getAndSet and its success or early
     * exit; a second request that finds it true reports an error rather than waiting.
     */
    @Volatile
    var adRequestInFlight: AtomicBoolean = AtomicBoolean(false)

    /**
     * Read only by requestInitialAdListSuspend; while it is null no ads are requested and the
     * state ends at error.
     */
    var feedConfig: StartupConfigResponse.FeedConfig? = null

    fun getAllTabs(context: Context?) {
        Log.e(TAG, "getAllTabs")
        viewModelScope.launch(Dispatchers.Default) {
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country
            // 只有 en-US 可以展示 Video 标签
            val allTabs =
                listOf<TabBean>(
                    TabBean("Trending", "Trending", false),
                    TabBean("Entertainment", "Entertainment"),
                    TabBean("Lifestyle", "Lifestyle"),
                    TabBean("News", "News"),
                    TabBean("News Video", "Video News Only"),
                    TabBean("Sports", "Sports"),
                    TabBean("Technology", "Tech"),
                    TabBean("Politics", "Politics"),
                    TabBean("Business", "Business"),
                    TabBean("Health", "Health"),
                    TabBean("Food", "Food"),
                    TabBean("Travel Video", "Video Travel Only"),
                ).filter { (language == "en" && country == "US") || !it.title.contains("Video") }
            // JSON written by updateTabs; a blank or missing value takes the else branch with
            // every tab selected.
            val tabsString = AppGlobals.getSharedPreferences().getString(KEY_NEWS_TABS, "")
            if (!tabsString.isNullOrBlank()) {
                val customTabs: List<TabWrapperBean> = try {
                    val currentTabsList = AppGlobals.getMoshi().adapter<List<TabWrapperBean>>(
                        Types.newParameterizedType(
                            List::class.java,
                            TabWrapperBean::class.java
                        )
                    ).fromJson(tabsString)
                    // Saved tabs are kept in saved order only if they still match a current tab; a
                    // duplicate fails the second remove and is dropped. Current tabs never saved
                    // are appended unselected, in list order, since the set keeps insertion order.
                    // Example: saved [Sports on, OldTab on, Trending off] gives Sports on,
                    // Trending off, then the rest off.
                    val result = ArrayList<TabWrapperBean>()
                    val allTabsClone = allTabs.toMutableSet()
                    currentTabsList?.forEach {
                        if (allTabsClone.remove(it.tabBean)) {
                            result += it
                        }
                    }
                    result += allTabsClone.map { TabWrapperBean(it, false) }
                    // If no tab is selected, or if parsing throws, every tab falls back to
                    // selected.
                    if (result.none { it.selected }) allTabs.fallbackTabs() else result
                } catch (e: Exception) {
                    allTabs.fallbackTabs()
                }
                // A selected tab without a placement name, or no selected tab, passes null, which
                // ends in the error state.
                customTabs.find { it.selected }?.tabBean?.placementName?.let { placementName ->
                    requestInitialAdList(context, placementName)
                } ?: let {
                    requestInitialAdList(context, null)
                }
                tabsLiveData.postValue(customTabs)
            } else {
                requestInitialAdList(context, allTabs.firstOrNull()?.placementName)
                tabsLiveData.postValue(allTabs.fallbackTabs())
            }
        }
    }

    fun updateTabs(list: List<TabWrapperBean>) {
        // setValue needs the main thread, so this must be called there; the preferences write then
        // runs on IO.
        tabsLiveData.value = list
        viewModelScope.launch(Dispatchers.IO) {
            val report = AppGlobals.getMoshi().adapter<List<TabWrapperBean>>(
                Types.newParameterizedType(
                    List::class.java,
                    TabWrapperBean::class.java
                )
            ).toJson(list)
            AppGlobals.getSharedPreferences().edit {
                putString(KEY_NEWS_TABS, report)
            }
        }
    }

    /**
     * A news item tapped on a page: it is marked read and its own click report is sent (a Taboola
     * item reports to its click URL; other items report nothing).
     */
    fun newsClick(news: ClickableNewsBean) {
        // Set before onClick, so the item is already marked when its click handling runs.
        news.clicked = true
        news.onClick()
    }

    private fun List<TabBean>.fallbackTabs(): List<TabWrapperBean> = map { tab -> TabWrapperBean(tab, true) }

    private fun requestInitialAdList(context: Context?, adIndex: String?) {
        Log.e(TAG, "requestInitialAdList")
        // Runs on Main because postInitialAdState uses setValue; requesting is posted first, and
        // error only when the suspend call returns false, since success is posted inside it.
        viewModelScope.launch(Dispatchers.Main) {
            postInitialAdState(status = AD_REQUESTING_STATUS, null)
            val result = withContext(Dispatchers.Default) {
                requestInitialAdListSuspend(context, adIndex)
            }
            if (!result) postInitialAdState(status = AD_ERROR_STATUS, null)
        }
    }

    private suspend fun requestInitialAdListSuspend(context: Context?, adIndex: String?): Boolean {
        Log.e(TAG, "requestInitialAdListSuspend")
        // These checks return before the flag is claimed, so they leave it untouched.
        if (adIndex == null) return false
        val feedConfig = feedConfig ?: return false
        if (ActivityManager.isUserAMonkey()) return false
        val admobIdList = feedConfig.getAdmobConfigList().map { it.first }
        if (admobIdList.isEmpty()) return false
        // 只允许一个线程请求广告 如果不是这里直接返回
        if (adRequestInFlight.getAndSet(true)) return false
        var adPlacement = "browserNewsflow"
        // The switch-off flag is read only from the big-image placement; for the small one below
        // only the oid is taken.
        val (switchOff, oid) = with(AppGlobals) { baseAppViewModel.getSlotAdConfig(adPlacement) }
        if (switchOff) {
            adRequestInFlight.set(false)
            return false
        }
        var adOid = oid
        // 如果大图广告oid为空，尝试去请求小图广告
        if (adOid == null) {
            adPlacement = "browserNewsflowSmall"
            adOid = with(AppGlobals) { baseAppViewModel.getSlotAdConfig(adPlacement) }.second
        }
        if (adOid == null) {
            adRequestInFlight.set(false)
            return false
        }
        // One ad is asked for per AdMob id in the feed config.
        val nativeAdHolders = AdUtils.getNativeAds(
            context!!, adOid, admobIdList.size,
            adPlacement, "news_ads_admob", adIndex
        )
        val list = ArrayList<NativeAdItem>()
        // Holders without a loaded native ad are skipped; each kept item is keyed by its ad's hash
        // code and linked back to its holder through adInfo.
        nativeAdHolders.forEach { nativeAdImpl ->
            val adItem = nativeAdImpl.nativeAd?.let {
                NativeAdItem(it.hashCode().toString(), it, adPlacement)
            }?.apply {
                nativeAdImpl.adInfo = { this }
            }
            adItem?.let { list.add(it) }
        }
        Log.e(TAG, "requestInitialAdListSuspend.result：" + list.size)
        // Success is posted even when the list is empty, then the flag is released.
        withContext(Dispatchers.Main) {
            postInitialAdState(status = AD_SUCCESS_STATUS, EventWrapper(list))
        }
        adRequestInFlight.set(false)
        return true
    }

    /**
     * A null data argument keeps the previous ad list, so a later requesting or error state still
     * carries it. Example: state (3, list A) then post(1, null) gives (1, list A). Uses setValue,
     * so it must be called on the main thread.
     */
    fun postInitialAdState(status: Int, data: EventWrapper<List<NativeAdItem>>?) {
        val oldData = initialAdLiveData.value
        val newData = oldData?.run { copy(requestInitialAdStatus = status, requestInitialAdSuccess = data ?: requestInitialAdSuccess) }
            ?: InitialAdModel(status, data)
        initialAdLiveData.value = newData
    }

    data class InitialAdModel(
        val requestInitialAdStatus: Int, // 1: 正在请求广告 2: 广告拉取错误 3: 广告拉取成功
        val requestInitialAdSuccess: EventWrapper<List<NativeAdItem>>? = null
    )

    companion object {
        private const val TAG = "NewsViewModel"
        private const val KEY_NEWS_TABS = "key_news_tabs"
        private const val AD_REQUESTING_STATUS = 1
        private const val AD_ERROR_STATUS = 2
        private const val AD_SUCCESS_STATUS = 3
    }
}
