/*
 * Holds at most one loaded app-open ad in process-wide fields and shows it on request. loadAd
 * starts a request whose callbacks fill appOpenAd and loadedTimeMs. showAppOpenAd later checks
 * those fields, installs an analytics-wrapped callback and shows the ad. It reports through
 * OnAdFinishedListener once the ad is skipped, dismissed or fails to show.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenAdUtils {

    interface OnAdFinishedListener {
        fun onFinished()
    }

    var appOpenAd: AppOpenAd? = null
    /**
     * Elapsed-realtime stamp taken when the ad loaded, compared against the four-hour limit in
     * showAppOpenAd.
     */
    var loadedTimeMs: Long = 0

    var isLoading = false
    var isShowing = false

    /**
     * Requests an app-open ad for [adUnitId]. On load the ad and its load time are stored for
     * [showAppOpenAd]; [onComplete] runs after the load succeeds or fails.
     */
    fun loadAd(context: Context, adUnitId: String, onComplete: () -> Unit) {
        Log.e("AdUtils", "loadAd:$adUnitId")
        // AppOpenLoadCallback clears this on both success and failure.
        isLoading = true
        AppOpenAd.load(
            context, adUnitId, AdRequest.Builder().build(),
            AppOpenAnalyticsLoadCallback2(AppOpenLoadCallback(onComplete)),
        )
    }

    fun showAppOpenAd(activity: Activity, callback: OnAdFinishedListener) {
        if (isShowing) {
            Log.e("AdUtils", "The app open ad is already showing.")
            return
        }
        // The loaded ad is valid for 4 hours.
        if (appOpenAd == null || SystemClock.elapsedRealtime() - loadedTimeMs >= 14400000L) {
            Log.e("AdUtils", "The app open ad is not ready yet.")
            callback.onFinished()
            return
        }
        Log.e("AdUtils", "Will show ad.")
        appOpenAd?.fullScreenContentCallback = AnalyticsFullScreenCallback(
            "appOpen", "app_open", false,
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Log.e("AdUtils", "onAdDismissedFullScreenContent")
                    // Dropping the ad makes the next showAppOpenAd call report not ready until
                    // loadAd stores a new one.
                    appOpenAd = null
                    isShowing = false
                    callback.onFinished()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.e("AdUtils", "onAdFailedToShowFullScreenContent:$adError")
                    appOpenAd = null
                    isShowing = false
                    callback.onFinished()
                }
            },
        )
        // Set before show so that a second call during display returns early; it is cleared only
        // in the dismiss and failure callbacks.
        isShowing = true
        appOpenAd?.show(activity)
    }
}
