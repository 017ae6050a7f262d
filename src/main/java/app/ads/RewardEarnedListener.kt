/*
 * Wraps a reward listener so that each earned reward first logs an analytics event and is then
 * passed unchanged to the delegate.
 */
package app.ads

import android.util.Log
import app.analytics.Analytics
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardEarnedListener(
    private val delegate: OnUserEarnedRewardListener,
    private val preload: Boolean,
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.e("AdUtils", "onUserEarnedReward")
        // With preload true the event is wallpaper_rewarded_p_user_earned_reward; otherwise it is
        // wallpaper_rewarded_user_earned_reward.
        val p = if (preload) "p_" else ""
        Analytics.analytics.logEvent("wallpaper_rewarded_${p}user_earned_reward")
        delegate.onUserEarnedReward(rewardItem)
    }
}
