/*
 * Keeps one preloaded rewarded ad and serves rewarded requests from it when it can.
 * preloadRewardedAd fills rewardedAd and loadedTimeMs and toggles isPreloading. loadRewardedAd
 * takes a fresh stored ad, waits on isPreloading if a preload is in flight, and otherwise loads a
 * new ad. setFullScreenCallback and showRewardedAd wrap the caller's callbacks with analytics
 * before the ad is displayed.
 */
package app.ads

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.observer.ConditionalObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * 激励广告的加载、预加载与展示
 */
object RewardedAdUtils {

    @JvmField var rewardedAd: RewardedAd? = null
    /**
     * Elapsed-realtime stamp of the last successful preload; an ad older than 14,400,000 ms is
     * treated as expired.
     */
    @JvmField var loadedTimeMs: Long = 0

    /**
     * True while a preload request is outstanding; loadRewardedAd observes it to learn when the
     * preload ends.
     */
    val isPreloading = MutableLiveData(false)

    fun loadRewardedAd(
        context: Context,
        adUnitId: String,
        callback: RewardedAdCallback,
    ) {
        Log.e("AdUtils", "loadRewardedAd")
        val ad = rewardedAd
        if (ad != null) {
            // The stored ad is cleared before the age check, so it is handed out at most once and
            // a stale one is discarded before a new load.
            rewardedAd = null
            // 预加载的广告 4 小时内有效
            if (SystemClock.elapsedRealtime() - loadedTimeMs < 14400000L) {
                callback.onRewardedAdLoaded(ad, true)
                return
            }
        }
        if (isPreloading.value == true) {
            // When the preload finishes, whether it succeeded or not, the callback gets
            // onAdDismissed rather than an ad, and no new load is started here.
            isPreloading.observeForever(ConditionalObserver({ it == false }, isPreloading) { isPreloading ->
                if (isPreloading == false) {
                    callback.onAdDismissed()
                }
            })
            return
        }
        Analytics.analytics.logEvent("wallpaper_rewarded_request")
        val request = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            adUnitId,
            request,
            RewardedAdLoadCallback2(false, callback),
        )
    }

    fun preloadRewardedAd(
        context: Context,
        adUnitId: String,
    ) {
        Log.e("AdUtils", "preloadRewardedAd")
        if (rewardedAd != null && SystemClock.elapsedRealtime() - loadedTimeMs < 14400000L) {
            return
        }
        if (isPreloading.value == true) return
        // Set before the request so that a second preload, or a loadRewardedAd call, sees one
        // already in flight. LiveData value writes must happen on the main thread.
        isPreloading.value = true
        Analytics.analytics.logEvent("wallpaper_rewarded_preload_request")
        val request = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            adUnitId,
            request,
            RewardedAdLoadCallback2(true, object : RewardedAdCallback {
                override fun onRewardedAdLoaded(ad: RewardedAd, preload: Boolean) {
                    rewardedAd = ad
                    loadedTimeMs = SystemClock.elapsedRealtime()
                    isPreloading.value = false
                }

                override fun onLoadFailed(loadAdError: LoadAdError) {
                    isPreloading.value = false
                }

                override fun onAdDismissed() {
                }
            }),
        )
    }

    fun setFullScreenCallback(
        rewardedAd: RewardedAd,
        preload: Boolean,
        callback: FullScreenContentCallback,
    ) {
        Log.e("AdUtils", "setFullScreenContentCallback")
        // Events are logged under wallpaper_rewarded, with preload_ inserted for preloaded ads,
        // and clicks are recorded under browserWallpaperRewardedAd.
        rewardedAd.fullScreenContentCallback = AnalyticsFullScreenCallback(
            "browserWallpaperRewardedAd",
            "wallpaper_rewarded",
            preload,
            callback,
        )
    }

    fun showRewardedAd(
        activity: FragmentActivity,
        rewardedAd: RewardedAd,
        preload: Boolean,
        listener: OnUserEarnedRewardListener,
    ) {
        Log.e("AdUtils", "showRewardedAd")
        rewardedAd.show(
            activity,
            RewardEarnedListener(listener, preload),
        )
    }
}
