/*
 * Callback that sets the ad view model's pre-recharge state back to PreRechargeState.Initial,
 * clearing any Success or Error it held.
 */
package com.talvono.ai.feature.conversation

import com.talvono.ai.third.ad.AdViewModel
import com.talvono.ai.third.ad.PreRechargeState

class ConversationRouteRef15(
    private val adViewModel: AdViewModel
) : () -> Unit {
    override fun invoke() {
        adViewModel.preRechargeState.value = PreRechargeState.Initial
    }
}
