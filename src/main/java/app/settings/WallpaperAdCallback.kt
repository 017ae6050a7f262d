/*
 * Reacts to rewarded-ad events for a WallpaperSettingsFragment. Each failure path (a load failure,
 * a dismissal, or a failure to show) refreshes the home activity through the fragment and replaces
 * the shared toast with the wallpaper_not_load text. A loaded ad is shown only while the fragment
 * is attached, and only after its full-screen callback is registered.
 */
package app.settings

import android.widget.Toast
import app.ads.RewardedAdCallback
import app.ads.RewardedAdUtils
import app.ads2.ToastHolder
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.settings.WallpaperSettingsFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

class WallpaperAdCallback(private val fragment: WallpaperSettingsFragment) : RewardedAdCallback {

    override fun onLoadFailed(loadAdError: LoadAdError) { // 广告加载失败
        fragment.updateHomeActivity()
        val toast = ToastHolder.replace(null, Toast.LENGTH_SHORT)
        toast.setText(R.string.wallpaper_not_load)
        toast.show()
    }

    override fun onAdDismissed() {
        fragment.updateHomeActivity()
        val toast = ToastHolder.replace(null, Toast.LENGTH_SHORT)
        toast.setText(R.string.wallpaper_not_load)
        toast.show()
    }

    override fun onRewardedAdLoaded(ad: RewardedAd, isPreloading: Boolean) {
        // A detached fragment has no activity, so requireActivity() below would throw; the ad is
        // dropped instead.
        if (!fragment.isAdded) {
            return
        }
        fragment.updateHomeActivity()
        // Registered before the ad is shown, so a failure to show still reaches the user as a
        // toast.
        RewardedAdUtils.setFullScreenCallback(ad, isPreloading, object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                fragment.updateHomeActivity()
                val toast = ToastHolder.replace(null, Toast.LENGTH_SHORT)
                toast.setText(R.string.wallpaper_not_load)
                toast.show()
            }
        })
        // The reward lambda is empty, so earning the reward triggers nothing from here.
        RewardedAdUtils.showRewardedAd(fragment.requireActivity(), ad, isPreloading) {
        }
    }
}
