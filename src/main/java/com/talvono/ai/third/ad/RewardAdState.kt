/*
 * Success holds the reward amount. Error defaults to type -1 with a null message.
 */
package com.talvono.ai.third.ad

/**
 * 奖励广告加载状态
 */
sealed interface RewardAdState {
    data object Initial : RewardAdState
    data object Loading : RewardAdState
    data class Success(val rewardAmount: Int) : RewardAdState
    data class Error(val errorType: Int = -1, val errorMessage: String? = null) : RewardAdState
}
