/*
 * Callback that sets the ad view model's recharge state back to RewardAdState.Initial, clearing
 * any Success or Error it held.
 */
package com.talvono.ai.feature.conversation

import com.talvono.ai.third.ad.AdViewModel
import com.talvono.ai.third.ad.RewardAdState

class ConversationRouteRef16(
    private val adViewModel: AdViewModel
) : () -> Unit {
    override fun invoke() {
        adViewModel.rechargeState.value = RewardAdState.Initial
    }
}
