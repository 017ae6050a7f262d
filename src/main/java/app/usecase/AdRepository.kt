package app.usecase

import app.analytics.EventLoggerImpl
import app.network4.UuidProvider
import com.talvono.ai.core.network.utils.GAIDUtils
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.flow.MutableStateFlow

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
}
