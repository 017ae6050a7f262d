/*
 * Handles rewarded-ad events for a WallpaperDialogFragment. If the load fails or the ad is
 * dismissed, it closes the fragment's dialog and shows a short toast. On a successful load it
 * closes the dialog, attaches a full-screen callback that shows the same toast if the ad fails to
 * display, and then shows the ad with a reward listener tied to the fragment. Each toast replaces
 * the one held in ToastHolder, which is cancelled first, so repeated events do not stack messages.
 */
package app.settings

import android.widget.Toast
import app.ads.RewardedAdUtils
import app.ads2.ToastHolder
import app.future.bridge.EarnedRewardListener
import app.helpers.ToastHelper
import com.talvono.browser.oversea.base.AppGlobals
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import app.ads.RewardedAdCallback as AdsRewardedAdCallback

class RewardedAdCallback(val fragment: WallpaperDialogFragment) : AdsRewardedAdCallback {

    override fun onLoadFailed(e: LoadAdError) {
        fragment.dismissDialog()
        // The previous toast is cancelled before the new one is stored, so only the latest stays
        // queued.
        ToastHolder.toast?.cancel()
        val toast = Toast.makeText(AppGlobals.getAppContext(), null, Toast.LENGTH_SHORT)
        ToastHolder.toast = toast
        ToastHelper.showToast(toast, "apply(...)", 2131952227, 0)
    }

    override fun onAdDismissed() {
        fragment.dismissDialog()
        ToastHolder.toast?.cancel()
        val toast = Toast.makeText(AppGlobals.getAppContext(), null, Toast.LENGTH_SHORT)
        ToastHolder.toast = toast
        ToastHelper.showToast(toast, "apply(...)", 2131952227, 0)
    }

    override fun onRewardedAdLoaded(ad: RewardedAd, preload: Boolean) {
        // Returns early when the fragment is no longer added, because requireActivity below throws
        // without a host activity.
        if (!fragment.isAdded) return
        fragment.dismissDialog()
        // The failure callback is registered before showRewardedAd so that a display failure is
        // already handled once showing starts.
        RewardedAdUtils.setFullScreenCallback(ad, preload, object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                fragment.dismissDialog()
                ToastHolder.toast?.cancel()
                val toast = Toast.makeText(AppGlobals.getAppContext(), null, Toast.LENGTH_SHORT)
                ToastHolder.toast = toast
                ToastHelper.showToast(toast, "apply(...)", 2131952227, 0)
            }
        })
        RewardedAdUtils.showRewardedAd(fragment.requireActivity(), ad, preload, EarnedRewardListener(fragment))
    }
}
