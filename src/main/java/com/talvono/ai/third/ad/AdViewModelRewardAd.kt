/*
 * Turns the rewarded-ad step of a recharge into one suspending call: the pending pre-recharge is
 * taken and its ad unit loaded, and the caller resumes on whichever close or failure callback
 * fires first, while only the reward callback starts the recharge.
 */
package com.talvono.ai.third.ad

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ads.RewardedAdCallback
import app.ads.RewardedAdUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.talvono.browser.oversea.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows the rewarded ad for the last successful pre-recharge and returns once it is closed or could
 * not be loaded or shown. Earning the reward starts the recharge with that pre-recharge's id.
 */
suspend fun AdViewModel.showRewardAd(context: Context) {
    val preRecharge = pendingRecharge ?: return
    // Cleared before loading, so a repeat call returns at once rather than showing another ad for
    // the same pre-recharge.
    pendingRecharge = null
    val activity = context as? FragmentActivity ?: return
    suspendCancellableCoroutine<Unit> { continuation ->
        val done = { if (continuation.isActive) continuation.resume(Unit) }
        RewardedAdUtils.loadRewardedAd(context, preRecharge.adUnitId, object : RewardedAdCallback {
            override fun onRewardedAdLoaded(ad: RewardedAd, preload: Boolean) {
                RewardedAdUtils.setFullScreenCallback(ad, preload, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = done()

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) = done()
                })
                RewardedAdUtils.showRewardedAd(activity, ad, preload) {
                    recharge(preRecharge.rechargeId)
                }
            }

            override fun onLoadFailed(loadAdError: LoadAdError) {
                // A load failure tells the user about the network before ending the wait.
                Toast.makeText(context, R.string.browser_no_enabled_network, Toast.LENGTH_SHORT).show()
                done()
            }

            override fun onAdDismissed() = done()
        })
    }
}
