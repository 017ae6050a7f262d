/*
 * Bridges the rewarded-ad callback to the ad view model. When the ad SDK reports that the user
 * earned a reward, it starts the recharge coroutine for the recharge id stored at construction.
 */
package com.talvono.ai.third.ad;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final AdViewModel viewModel;

    public final String rechargeId;

    public RewardEarnedListener(AdViewModel viewModel, String rechargeId) {
        this.viewModel = viewModel;
        this.rechargeId = rechargeId;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdViewModel adViewModel = this.viewModel;
        String rechargeId = this.rechargeId;
        // The coroutine runs in the view model's scope, so it is cancelled when the view model is
        // cleared. The amount and type in the RewardItem are not used.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(adViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AdViewModel$recharge$1(adViewModel, rechargeId, null));
    }

}
