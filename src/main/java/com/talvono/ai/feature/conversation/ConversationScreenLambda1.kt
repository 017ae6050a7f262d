/*
 * Preloads a rewarded ad at most once while rewardedAdPreloadStarted stays true, and only when no
 * conversation id is set. A chain of early returns gates the request: the preload flag, an
 * existing conversation, a test-monkey run, a startup switch, a missing rewarded ad id, ad
 * consent, a fresh cached ad and an in-flight load. When all checks pass, it marks AdRepository as
 * loading and logs a request event. It then calls RewardedAd.load with a RewardedLoadCallback
 * built from the ad manager's events and analytics.
 */
package com.talvono.ai.feature.conversation

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import com.talvono.ai.third.ad.AdViewModel
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.BaseAppViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import app.viewutil.AdLoaderWrapper
import ads.AdRepository
import ads.RewardedLoadCallback

fun ConversationScreenLambda1(
    viewModel: ConversationViewModel,
    adViewModel: AdViewModel,
    context: Context,
    rewardedAdPreloadStarted: MutableState<Boolean>
) {
    if (rewardedAdPreloadStarted.value) {
        return
    }
    val id = viewModel.session.conversationIdState.value
    if (id != null) {
        return
    }
    // The flag is set before the remaining checks, so a monkey run, a disabled switch or missing
    // consent still uses up the single attempt.
    rewardedAdPreloadStarted.value = true
    if (ActivityManager.isUserAMonkey()) {
        Log.e("AdManager", "ActivityManager.isUserAMonkey()")
        return
    }
    AppGlobals.getBaseAppViewModel()
    val allowRewardedAdPreload = BaseAppViewModel.getStartupBooleanValue("ai_rewarded_ad_preload")
    // A null startup value counts as disabled, the same as false.
    if (allowRewardedAdPreload == null || !allowRewardedAdPreload) {
        Log.e("AdManager", "!allowRewardedAdPreload")
        return
    }
    val rewardedAdId = adViewModel.adConfigManager.getRewardedAdConfig().second as String? ?: return
    val umpManager = adViewModel.umpManager
    val canRequest = umpManager.consentInformation.canRequestAds()
    if (!canRequest) {
        return
    }
    val adManager = adViewModel.adManager
    Log.e("AdManager", "preloadRewardedAd")
    // Reload only when nothing is cached or the cached ad is older than four hours
    val adAlreadyExist = AdRepository.rewardedAd != null
    // elapsedRealtime keeps counting through deep sleep, so the age is real time since the last
    // load; with no cached ad the age does not matter.
    val cacheTimeExpired = SystemClock.elapsedRealtime() - AdRepository.lastLoadTime >= 14400000
    if (adAlreadyExist && !cacheTimeExpired) {
        return
    }
    val loading = AdRepository.loadingState
    val currentValue = loading.value
    // Stops a second load from starting while one is in progress; the flag is set to true before
    // load is called.
    if (currentValue == true) {
        return
    }
    loading.value = true
    val eventBase = "browseraiRewardedAd" + "_preload_request"
    val analytics = adManager.analytics
    analytics.logEvent(eventBase)
    val adRequest = AdRequest.Builder().build()
    val adUnitIdKey = adManager.adConfig.adUnitId
    // A missing or blank configured unit id falls back to the provider's id. This value goes only
    // to the callback, while the ad itself is loaded with rewardedAdId.
    val adUnitId: String = if (adUnitIdKey == null || adUnitIdKey.isBlank()) {
        adManager.adUnitIdProvider.getAdUnitId()
    } else {
        adUnitIdKey
    }
    val wrapper = AdLoaderWrapper(adManager)
    val adEvents = adManager.adEvents
    val analyticsLogger = adManager.analytics
    val callback = RewardedLoadCallback(adEvents, analyticsLogger, true, adUnitId, null, wrapper)
    RewardedAd.load(context, rewardedAdId, adRequest, callback)
}
