/*
 * Records the outcome of an app-open load in AppOpenAdUtils, then runs onComplete whether the load
 * succeeded or failed.
 */
package app.ads

import android.os.SystemClock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val onComplete: () -> Any?,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        AppOpenAdUtils.appOpenAd = ad
        AppOpenAdUtils.isLoading = false
        // This stamp starts the four-hour validity window that showAppOpenAd checks.
        AppOpenAdUtils.loadedTimeMs = SystemClock.elapsedRealtime()
        this.onComplete.invoke()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppOpenAdUtils.isLoading = false
        this.onComplete.invoke()
    }
}
