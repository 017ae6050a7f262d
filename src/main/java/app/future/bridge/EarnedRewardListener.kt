package app.future.bridge

import app.settings.WallpaperDialogFragment
import app.support3.WallpaperRepository
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.talvono.browser.oversea.settings.ChooseBean
import com.talvono.browser.oversea.settings.WallpaperEntity

/**
 * The reward of the wallpaper picker's rewarded ad: the chosen wallpaper is unlocked for good and
 * the picker shows it as free.
 */
class EarnedRewardListener(private val fragment: WallpaperDialogFragment) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        if (!fragment.isAdded) return
        val adapter = fragment.adapter
        val bean = adapter.items.find { (it as ChooseBean).isChoose } as ChooseBean? ?: return
        val wallpaper = bean.data as WallpaperEntity? ?: return
        WallpaperRepository.unlockWallpaper(fragment.requireContext(), wallpaper)
        wallpaper.isFree = true
        adapter.notifyItemChanged(adapter.items.indexOf(bean))
        fragment.updateButtons(wallpaper)
    }
}
