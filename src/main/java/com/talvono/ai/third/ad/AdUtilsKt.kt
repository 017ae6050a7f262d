/*
 * Runs the rewarded-ad flow for an AdViewModel. preRecharge(context) first checks for a monkey
 * test run, an ad unit id and ad consent, then sets Loading and hands off to the one-argument
 * preRecharge. loadRewardedAd fetches an ad through adManager, shows it, and reports the reward
 * through rewardEarned. Every exit of loadRewardedAd resets preRechargeState to Initial.
 */
package com.talvono.ai.third.ad

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.widget.Toast

import com.talvono.browser.oversea.R
import com.google.android.gms.ads.FullScreenContentCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The activity argument must really be an Activity, because it is cast to one before the ad is
 * shown.
 */
internal suspend fun CoroutineScope.loadRewardedAd(
    aiViewModel: AdViewModel,
    activity: Context,
    adUnitId: String,
    rechargeId: String,
    fullScreenAdCallback: FullScreenContentCallback?
): Boolean {
    // Automated monkey test runs get no ad, and the state goes back to Initial.
    if (ActivityManager.isUserAMonkey()) {
        Log.e("AdManager", "ActivityManager.isUserAMonkey()")
        aiViewModel.preRechargeState.value = PreRechargeState.Initial
        return false
    }
    // A null item means no ad could be had, and the user sees a no-network toast.
    val rewardedAdItem = aiViewModel.adManager.rewardedAd(activity, adUnitId, rechargeId)
    if (rewardedAdItem == null) {
        Toast.makeText(
            activity,
            R.string.browser_no_enabled_network,
            Toast.LENGTH_SHORT
        ).show()
        aiViewModel.preRechargeState.value = PreRechargeState.Initial
        return false
    }

    // This check runs after the fetch, so a cancelled scope shows no ad.
    if (!isActive) {
        //loadRewardedAd被取消
        aiViewModel.preRechargeState.value = PreRechargeState.Initial
        return false
    }

    val (
        rewardedAd,
        fromCache
    ) = rewardedAdItem

    // 获得奖励后通知 ViewModel
    aiViewModel.adManager.showRewardedAd(
        activity as Activity,
        rewardedAd,
        fromCache,
        fullScreenAdCallback
    ) {
        aiViewModel.rewardEarned(rechargeId)
    }

    // True only means the ad was handed to showRewardedAd, not that a reward was earned.
    aiViewModel.preRechargeState.value = PreRechargeState.Initial
    return true
}

fun AdViewModel.preRecharge(context: Context): Boolean {
    if (ActivityManager.isUserAMonkey()) {
        Log.e("AdManager", "ActivityManager.isUserAMonkey()")
        return false
    }
    // The second value of the rewarded config pair is the ad unit id.
    val adUnitId = adConfigManager.getRewardedAdConfig().second
    if (adUnitId == null || !umpManager.consentInformation.canRequestAds()) {
        Toast.makeText(
            context,
            R.string.browser_no_enabled_network,
            Toast.LENGTH_SHORT
        ).show()
        return false
    }
    preRechargeState.value = PreRechargeState.Loading
    preRecharge(adUnitId)
    return true
}
