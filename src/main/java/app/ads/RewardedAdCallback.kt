/*
 * Receives a rewarded load's outcome; loadRewardedAd also calls onAdDismissed after waiting out a
 * preload.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * 当激励广告加载完成回调接口
 */
interface RewardedAdCallback {
    /**
     * @param preload 是否为预加载
     */
    fun onRewardedAdLoaded(ad: RewardedAd, preload: Boolean)

    fun onLoadFailed(loadAdError: LoadAdError)

    fun onAdDismissed()
}
