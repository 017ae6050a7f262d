package com.talvono.ai.third.ad

import android.content.Context
import app.ads.RewardedAdUtils

/**
 * Loads a rewarded ad ahead of time for the configured ad unit, when there is one and ads may be
 * requested.
 */
fun AdViewModel.preloadRewardAd(context: Context) {
    val adUnitId = adConfigManager.getRewardedAdConfig().second ?: return
    if (!umpManager.consentInformation.canRequestAds()) return
    RewardedAdUtils.preloadRewardedAd(context, adUnitId)
}
