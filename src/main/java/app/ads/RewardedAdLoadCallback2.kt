/*
 * Rewarded-ad load callback that logs a request_result event under wallpaper_rewarded, marking
 * preloads with p_. It then passes the outcome to a RewardedAdCallback together with the preload
 * flag.
 */
package app.ads

import android.util.Log
import app.analytics.Analytics
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadCallback2(
    val preload: Boolean,
    val callback: RewardedAdCallback,
) : RewardedAdLoadCallback() {

    val eventName = "wallpaper_rewarded"

    override fun onAdLoaded(ad: RewardedAd) {
        Log.e("AdUtils", "onAdLoaded")
        // For a preload this builds wallpaper_rewarded_p_request_result, and otherwise
        // wallpaper_rewarded_request_result. The result is true here and false on failure.
        val p = if (preload) "p_" else ""
        Analytics.analytics.logEvent(
            buildString {
                append(eventName)
                append('_')
                append(p)
                append("request_result")
            },
        ) {
            param("result", "true")
        }
        callback.onRewardedAdLoaded(ad, preload)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdUtils", "onAdFailedToLoad:$adError")
        val p = if (preload) "p_" else ""
        Analytics.analytics.logEvent(
            buildString {
                append(eventName)
                append('_')
                append(p)
                append("request_result")
            },
        ) {
            param("result", "false")
        }
        // Failure forwards only the error; neither an ad nor the preload flag reaches the
        // callback.
        callback.onLoadFailed(adError)
    }
}
