package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Told how a rewarded ad load ended: the ad with whether it was a preload, or the load error.
 */
interface RewardedAdListener {
    fun onRewardedAdLoaded(ad: RewardedAd, preload: Boolean)

    fun onAdFailedToLoad(loadAdError: LoadAdError)
}
