/*
 * Wraps another full-screen ad callback so that each event is logged before it is forwarded.
 * Click, impression and showed events go to Analytics under a name built from eventName. Dismissal
 * and show failure are only written to Logcat and then passed on. Every override calls the
 * delegate, so it still receives each event it would get without the wrapper.
 */
package app.ads

import android.util.Log
import app.ads2.AdConfigUtils
import app.analytics.Analytics
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AnalyticsFullScreenCallback(
    private val adName: String,
    private val eventName: String,
    private val preload: Boolean,
    private val delegate: FullScreenContentCallback,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        Log.e("AdUtils", "onAdClicked")
        // With eventName app_open and preload false the event is app_open_click. With
        // wallpaper_rewarded and preload true it is wallpaper_rewarded_preload_click.
        val p = if (preload) "preload_" else ""
        Analytics.analytics.logEvent(buildString {
            append(eventName)
            append('_')
            append(p)
            append("click")
        })
        delegate.onAdClicked()
        // The click is recorded under adName only after the delegate has handled it.
        AdConfigUtils.recordAdClick(adName)
    }

    override fun onAdDismissedFullScreenContent() {
        Log.e("AdUtils", "onAdDismissedFullScreenContent")
        delegate.onAdDismissedFullScreenContent()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdUtils", "onAdFailedToShowFullScreenContent:$adError")
        delegate.onAdFailedToShowFullScreenContent(adError)
    }

    override fun onAdImpression() {
        Log.e("AdUtils", "onAdImpression")
        val p = if (preload) "preload_" else ""
        Analytics.analytics.logEvent(buildString {
            append(eventName)
            append('_')
            append(p)
            append("impression")
        })
        delegate.onAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        Log.e("AdUtils", "onAdShowedFullScreenContent")
        val p = if (preload) "preload_" else ""
        Analytics.analytics.logEvent(buildString {
            append(eventName)
            append('_')
            append(p)
            append("showed")
        })
        delegate.onAdShowedFullScreenContent()
    }
}
