/*
 * Reacts to the pre-recharge result. On Success it launches, in the given scope, the loading and
 * showing of a rewarded ad for the returned ad unit and recharge ids. Its full-screen callback
 * clears adLoading once the ad shows, registers an impression or fails to show, and sets loading
 * when the ad is dismissed. On Error it clears adLoading, toasts a message chosen by error type
 * and resets the ad state; any other state does nothing.
 */
package com.talvono.ai.feature.conversation

import com.talvono.browser.oversea.R

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.talvono.ai.third.ad.AdViewModel
import com.talvono.ai.third.ad.PreRechargeState
import com.talvono.ai.third.ad.loadRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ConversationScreenLambda5(
    preRechargeAdResult: PreRechargeState,
    scope: CoroutineScope,
    context: Context,
    onResetAdState: () -> Unit,
    adViewModel: AdViewModel,
    loading: MutableState<Boolean>,
    adLoading: MutableState<Boolean>
) {
    if (preRechargeAdResult is PreRechargeState.Success) {
        val adUnitId = preRechargeAdResult.adUnitId
        val rechargeId = preRechargeAdResult.rechargeId
        scope.launch {
            val fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Dismissal sets loading to true; nothing in this function sets it back to
                    // false.
                    loading.value = true
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    adLoading.value = false
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    adLoading.value = false
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    adLoading.value = false
                }
            }
            val success =
                loadRewardedAd(
                    adViewModel,
                    context,
                    adUnitId,
                    rechargeId,
                    fullScreenContentCallback
                )
            // A false result from loadRewardedAd also clears adLoading here.
            if (!success) {
                adLoading.value = false
            }
        }
    } else if (preRechargeAdResult is PreRechargeState.Error) {
        adLoading.value = false
        val errorType = preRechargeAdResult.errorType
        // -1 and 70001 map to fixed strings, and any other type uses the state's own message. For
        // example, errorType 500 with a null message falls back to the generic ad error string.
        val errorMessageRes = when (errorType) {
            -1 -> context.getString(R.string.ai_get_free_pre_recharge_ad_error)
            70001 -> context.getString(R.string.ai_get_free_pre_recharge_max_limited_error)
            else -> {
                val errorMessage = preRechargeAdResult.errorMessage
                if (errorMessage != null) {
                    errorMessage
                } else {
                    context.getString(R.string.ai_get_free_pre_recharge_ad_error)
                }
            }
        }
        Toast.makeText(
            context,
            errorMessageRes,
            Toast.LENGTH_SHORT
        ).show()
        // The state is reset only on the Error path; the Success path does not reset it here.
        onResetAdState()
    }
}
