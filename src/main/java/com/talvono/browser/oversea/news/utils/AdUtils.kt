/*
 * Reads the advertising id on the IO dispatcher and loads native ads through an AdLoader whose
 * callbacks are bridged into a suspending call. Ad requests need the mobile-ads init flag in
 * AppGlobals to be set. When a fromWhere is given, the request and its result are each logged to
 * Firebase Analytics. A successful request also stores a per-slot timestamp in shared preferences.
 */
package com.talvono.browser.oversea.news.utils

import android.content.Context
import android.util.Log
import app.ads3.AdEventListener
import app.ads3.NativeAdLoadListener
import app.bundle.BundleBuilder
import app.analytics.Analytics as Tracking
import ads.nativead.NativeAdHolder
import com.talvono.browser.oversea.base.AppGlobals
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object AdUtils {

    /**
     * Holds the id from the last allowed lookup. A failed lookup sets it to null, while a
     * limit-tracking result leaves the previous value in place.
     */
    @Volatile
    var gaid: String? = null

    /**
     * The advertising-id lookup blocks, so it runs on the IO dispatcher and never on the caller's
     * thread.
     */
    suspend fun getGAIDSuspend(): String? = withContext(Dispatchers.IO) {
        val adInfo = try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppGlobals.getApplicationContext())
        } catch (e: Exception) {
            null
        }
        // A null adInfo also passes this test because null != true. For example, a lookup that
        // threw stores null into gaid, and only limit-tracking true skips the assignment.
        if (adInfo?.isLimitAdTrackingEnabled != true) {
            gaid = adInfo?.id
            gaid
        } else {
            null
        }
    }

    suspend fun getNativeAd(
        context: Context,
        adUnitId: String,
        slot: String,
        fromWhere: String,
    ): List<NativeAdHolder> {
        // A single ad with no formatSlug, so the logged events carry no "tab" value.
        return getNativeAds(
            context = context,
            adUnitId = adUnitId,
            count = 1,
            slot = slot,
            fromWhere = fromWhere,
            formatSlug = null
        )
    }

    suspend fun getNativeAds(
        context: Context,
        adUnitId: String,
        count: Int,
        slot: String,
        fromWhere: String?,
        formatSlug: String?,
    ): List<NativeAdHolder> {
        Log.e("AdUtils", "getNativeAds")
        // If the SDK init flag is not set, this returns an empty list before any event or request.
        if (!AppGlobals.isMobileAdsInitializeCalled.get()) {
            Log.e("AdUtils", "!isMobileAdsInitializeCalled")
            return emptyList()
        }
        if (fromWhere != null) {
            // Throws if analytics has not been initialized yet
            Tracking.analytics
            // For example, fromWhere "feed" logs "feed_request" with ads_count equal to the
            // requested count.
            val eventName = "${fromWhere}_request"
            val bundle = BundleBuilder()
            if (formatSlug != null) {
                bundle.putString("tab", formatSlug)
            }
            bundle.bundle.putLong("ads_count", count.toLong())
            Firebase.analytics.logEvent(eventName, bundle.bundle)
        }
        // Suspends until one of the loader's listeners resumes the continuation with the list.
        val list = getNativeAdsInner(context, adUnitId, count, fromWhere, formatSlug)
        // 广告请求
        if (fromWhere != null) {
            if (list.isNotEmpty()) {
                Log.e("AdUtils", "getNativeAds:list.isNotEmpty()")
                Tracking.analytics
                val eventName = "${fromWhere}_request_result"
                val bundle = BundleBuilder()
                if (formatSlug != null) {
                    bundle.putString("tab", formatSlug)
                }
                bundle.putString("result", "true")
                bundle.bundle.putLong("ads_count", list.size.toLong())
                Firebase.analytics.logEvent(eventName, bundle.bundle)

                AppGlobals.initialized
                // The key is per slot; for example, slot "home" gives key_last_request_ad_ts_home.
                // It is written only when at least one ad came back, and apply writes it
                // asynchronously.
                AppGlobals.getSharedPreferences().edit()
                    .putLong(
                        "key_last_request_ad_ts_" + slot,
                        System.currentTimeMillis(),
                    )
                    .apply()
            } else {
                // The failure event carries result "false" and no ads_count.
                Log.e("AdUtils", "getNativeAds:!list.isNotEmpty()")
                Tracking.analytics
                val eventName = "${fromWhere}_request_result"
                val bundle = BundleBuilder()
                if (formatSlug != null) {
                    bundle.putString("tab", formatSlug)
                }
                bundle.putString("result", "false")
                Firebase.analytics.logEvent(eventName, bundle.bundle)
            }
        }
        return list
    }

    /**
     * The continuation, the AtomicBoolean and the holder list are all shared by the native-ad
     * listener and the ad-event listener, and those listeners resume this call; the body itself
     * only starts the request.
     */
    private suspend fun getNativeAdsInner(
        context: Context,
        adUnitId: String,
        count: Int,
        fromWhere: String?,
        formatSlug: String?,
    ): List<NativeAdHolder> = suspendCancellableCoroutine { continuation ->
        Log.e("AdUtils", "getNativeAdsInner")
        val isAdLoaded = AtomicBoolean(false)
        val awaitingAdHolders = ArrayList<NativeAdHolder>()
        val adHolder = NativeAdHolder()
        // Video ads start muted, and media is asked for in landscape ratio.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
            .build()
        // The native-ad listener needs the loader, but the loader does not exist yet when the
        // listener is built, so this ref is filled just after build().
        val kadLoaderRef = Ref.ObjectRef<AdLoader>()
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd(
                NativeAdLoadListener(
                    kadLoaderRef,
                    adHolder,
                    awaitingAdHolders,
                    isAdLoaded,
                    continuation
                )
            )
            .withAdListener(
                AdEventListener(
                    adHolder, fromWhere,
                    formatSlug, isAdLoaded, continuation, awaitingAdHolders
                )
            )
            .withNativeAdOptions(adOptions)
            .build()
        kadLoaderRef.element = adLoader
        // A count of 1 uses loadAd, and any other count asks for that many ads in a single loadAds
        // request.
        if (count == 1) {
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            adLoader.loadAds(AdRequest.Builder().build(), count)
        }
    }
}
