/*
 * preRecharge sets Loading and loadRewardedAd resets Initial. Error defaults to type -1 with no
 * message.
 */
package com.talvono.ai.third.ad

/**
 * 预充值状态
 */
sealed interface PreRechargeState {
    data object Initial : PreRechargeState
    data object Loading : PreRechargeState
    data class Success(val rechargeId: String, val adUnitId: String) :
        PreRechargeState

    data class Error(
        val errorType: Int = -1,
        val errorMessage: String? = null
    ) : PreRechargeState
}
