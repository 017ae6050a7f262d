/*
 * Handles the reward-ad result. On Success it stores the reward amount in rewardHandler and toasts
 * success. On Error it toasts a message chosen by error type. Both paths then reset the ad state,
 * while any other state is ignored.
 */
package com.talvono.ai.feature.conversation

import com.talvono.browser.oversea.R

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import com.talvono.ai.third.ad.RewardAdState

fun ConversationScreenLambda6(
    adResult: RewardAdState,
    context: Context,
    onResetAdState: () -> Unit,
    rewardHandler: MutableIntState
) {
    if (adResult is RewardAdState.Success) {
        val rewardAmount = adResult.rewardAmount
        rewardHandler.intValue = rewardAmount
        Toast.makeText(
            context,
            R.string.ai_get_free_recharge_success,
            Toast.LENGTH_SHORT
        ).show()
        onResetAdState()
    } else if (adResult is RewardAdState.Error) {
        val errorType = adResult.errorType
        // Same mapping as the pre-recharge error: -1 and 70001 use fixed strings, and any other
        // type uses the state's message. When that message is null, it falls back to the generic
        // ad error string.
        val errorMessageRes = when (errorType) {
            -1 -> context.getString(R.string.ai_get_free_pre_recharge_ad_error)
            70001 -> context.getString(R.string.ai_get_free_pre_recharge_max_limited_error)
            else -> {
                val errorMessage = adResult.errorMessage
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
        onResetAdState()
    }
}
