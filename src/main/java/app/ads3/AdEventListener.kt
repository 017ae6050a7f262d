/*
 * Reports one native ad's events. Each callback is logged. A click runs the holder's adInfo
 * callback and logs eventName plus "_click", and an impression logs eventName plus "_show"; both
 * events carry tabName and are skipped when eventName is null. A load failure ends the suspended
 * request by resuming with the results list as it stands.
 */
package app.ads3

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.nativead.NativeAdHolder
import app.analytics.Analytics
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AdEventListener(
    val resultHolder: NativeAdHolder,
    val eventName: String?,
    val tabName: String?,
    val finished: AtomicBoolean,
    val continuation: CancellableContinuation<ArrayList<NativeAdHolder>>,
    val results: ArrayList<NativeAdHolder>
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        Log.e("AdUtils", "onAdClicked")
        resultHolder.adInfo?.invoke()
        eventName?.let { name ->
            Analytics.analytics.logEvent(name + "_click", tabName)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Log.e("AdUtils", "onAdClosed")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.e("AdUtils", "onAdFailedToLoad:$error")
        // Only the first caller to set the flag resumes, since a continuation cannot be resumed
        // twice. A failure after some ads arrived returns those ads, and an early one returns an
        // empty list.
        if (finished.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(results)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.e("AdUtils", "onAdImpression")
        eventName?.let { name ->
            Analytics.analytics.logEvent(name + "_show", tabName)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("AdUtils", "onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Log.e("AdUtils", "onAdOpened")
    }

    override fun onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked()
        Log.e("AdUtils", "onAdSwipeGestureClicked")
    }
}
