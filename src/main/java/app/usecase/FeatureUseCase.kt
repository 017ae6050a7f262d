package app.usecase

import app.repository.ConfigRepository
import com.talvono.browser.oversea.base.AppGlobals

class FeatureUseCase(
    val configRepository: ConfigRepository
) {
    // The AI chat's rewarded ad slot: whether it is on, and its ad unit id (null when none).
    fun getRewardedAdConfig(): Pair<Boolean, String?> =
        AppGlobals.baseAppViewModel.getSlotAdConfig("browseraiRewardedAd")
}
