package app.usecase

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.RewardedAdCallback
import app.ads.RewardedAdUtils
import app.analytics.EventLoggerImpl
import app.network4.UuidProvider
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.talvono.ai.core.network.utils.GAIDUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class AdRepository(
    val featureUseCase: FeatureUseCase,
    val eventLogger: EventLoggerImpl,
    val gaidUtils: GAIDUtils,
    val uuidProvider: UuidProvider
) {
    // The one preloaded rewarded ad, shared by every holder: AdLoaderWrapper stores it with its
    // load time (SystemClock.elapsedRealtime) and clears loadingState when a load ends.
    companion object {
        @JvmField var rewardedAd: RewardedAd? = null
        @JvmField var lastLoadTime: Long = 0L
        @JvmField val loadingState = MutableStateFlow(false)
    }

    /**
     * Loads the rewarded ad that pays out the pre-recharge rechargeId: the ad and whether it was
     * the preloaded one, or null when none could be loaded.
     */
    suspend fun rewardedAd(context: Context, adUnitId: String, rechargeId: String): Pair<RewardedAd, Boolean>? =
        suspendCancellableCoroutine { continuation ->
            val done = { result: Pair<RewardedAd, Boolean>? -> if (continuation.isActive) continuation.resume(result) }
            RewardedAdUtils.loadRewardedAd(context, adUnitId, object : RewardedAdCallback {
                override fun onRewardedAdLoaded(ad: RewardedAd, preload: Boolean) = done(ad to preload)

                override fun onLoadFailed(loadAdError: LoadAdError) = done(null)

                override fun onAdDismissed() = done(null)
            })
        }

    // Shows the ad; onReward runs once the user has earned the reward.
    fun showRewardedAd(
        activity: Activity,
        rewardedAd: RewardedAd,
        fromCache: Boolean,
        fullScreenAdCallback: FullScreenContentCallback?,
        onReward: () -> Unit
    ) {
        if (fullScreenAdCallback != null) {
            RewardedAdUtils.setFullScreenCallback(rewardedAd, fromCache, fullScreenAdCallback)
        }
        RewardedAdUtils.showRewardedAd(activity as FragmentActivity, rewardedAd, fromCache) { onReward() }
    }
}
