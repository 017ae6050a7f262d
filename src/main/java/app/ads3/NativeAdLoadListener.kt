/*
 * Collects native ads as the loader delivers them. Each ad is stored in the holder and appended to
 * the shared list, and the suspended request resumes with that list once the loader has stopped
 * loading.
 */
package app.ads3

import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import ads.nativead.NativeAdHolder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class NativeAdLoadListener(
    val adLoaderRef: Ref.ObjectRef<AdLoader>,
    val adHolder: NativeAdHolder,
    val loadedAds: ArrayList<NativeAdHolder>,
    val finished: AtomicBoolean,
    val continuation: CancellableContinuation<ArrayList<NativeAdHolder>>
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val loader = adLoaderRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property adLoader has not been initialized")
        Log.e("AdUtils", "forNativeAd:" + loader.isLoading())
        adHolder.nativeAd = nativeAd
        loadedAds.add(adHolder)

        val loaderCheck = adLoaderRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property adLoader has not been initialized")
        // Earlier callbacks see isLoading still true and only add their ad, so the resume comes
        // after the last one. The flag blocks a second resume when a failure has already finished
        // the request.
        if (!loaderCheck.isLoading() && finished.compareAndSet(false, true)) {
            if (continuation.isActive) {
                continuation.resume(loadedAds)
            }
        }
    }
}
