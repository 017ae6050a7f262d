/*
 * Load callbacks for app-open ads that log a request_result event, prefixed by analyticsPrefix,
 * with result true or false. AppOpenAnalyticsLoadCallback2 fixes the prefix to app_open and lets
 * the base class log first. It then forwards the outcome to an AppOpenLoadCallback, which stores
 * the ad.
 */
package app.ads

import android.util.Log
import app.analytics.Analytics
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAnalyticsLoadCallback2(
    val callback: AppOpenLoadCallback,
) : AppOpenAnalyticsLoadCallback() {

    override val analyticsPrefix = "app_open"
    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        callback.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        callback.onAdFailedToLoad(adError)
    }
}

abstract class AppOpenAnalyticsLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {

    protected abstract val analyticsPrefix: String

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdUtils", "onAdFailedToLoad:$adError")
        // With the prefix app_open this logs app_open_request_result with result false.
        Analytics.analytics.logEvent("${analyticsPrefix}_request_result") {
            param("result", "false")
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        Log.e("AdUtils", "onAdLoaded")
        Analytics.analytics.logEvent("${analyticsPrefix}_request_result") {
            param("result", "true")
        }
    }
}
