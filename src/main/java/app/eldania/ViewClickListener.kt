/*
 * Handles clicks for several screens through one listener class: the kind chosen at construction
 * picks a branch, which casts target to that screen's type and acts on it. Most branches make a
 * single call, such as opening the help page, clearing the search field, forwarding to a listener
 * or going back. The wallpaper branch is the long one: it finds the chosen wallpaper and either
 * applies it at once, loads its image with Coil's singleton loader before applying it, or starts a
 * rewarded ad for paid items. Kinds 0 to 10 have their own cases, and any other kind treats target
 * as the home activity.
 */
package app.eldania

import android.app.ActivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import app.ads.RewardedAdUtils
import app.ads2.ToastHolder
import app.browser.callbacks2.AppSingletonProvider
import app.browser.callbacks2.BrowserSingletonProvider
import app.dialogs.ListDialog
import app.download.dialog.RenameDialog
import app.support3.LoadCallbacks as ImageLoadTarget
import app.home.listeners.WallpaperListener
import app.eldania.ActionFunction0 as WallpaperFragmentAction
import coil3.Extras
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import app.settings.RewardedAdCallback
import app.settings.WallpaperDialogFragment
import app.helpers.ToastHelper as ActionDispatcher
import app.analytics.Analytics.analytics
import com.applovin.impl.j1_2
import com.applovin.impl.q_2
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.library.bookmarks.BookmarkSearchDialogFragment
import com.talvono.browser.oversea.screenshot.ScreenshotFragment
import com.talvono.browser.oversea.search.suggestion.SearchKeywordHistoryView
import com.talvono.browser.oversea.settings.ChooseBean
import com.talvono.browser.oversea.settings.SupportUtils
import com.talvono.browser.oversea.settings.WallpaperEntity
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment
import com.talvono.browser.oversea.view.BrowserSearchView
import com.talvono.browser.oversea.view.HomeBottomBar

/**
 * Click listener shared by several screens; [kind] selects what a click on [target] does.
 */
class ViewClickListener(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Only kind 2 dereferences view, so a null view throws there; kinds 3 and 4 pass it on as
     * given.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // BookmarkSearchDialogFragment
                val d = target as BookmarkSearchDialogFragment
                val activity = d.activity as HomeActivity
                // Loads the help URL from SupportUtils in the browser, marked as coming from the
                // bookmark search dialog.
                activity.openToBrowserAndLoad(
                    SupportUtils.getHelpUrl(),
                    true,
                    BrowserDirection.FromBookmarkSearchDialog
                )
            }
            1 -> { // BrowserSearchView
                val d = target as BrowserSearchView
                d.binding.searchEditText.setText("")
            }
            2 -> { // HomeBottomBar
                val d = target as HomeBottomBar
                d.listener?.onSearchClick(view!!)
            }
            3 -> {
                val d = target as j1_2
                j1_2.a(d, view)
            }
            4 -> {
                val d = target as q_2
                q_2.a(d, view)
            }
            5 -> { // ListDialog
                val d = target as ListDialog
                val index = d.pendingIndex
                // The pending index is passed to the dismiss callback before the dialog closes.
                d.onDismiss.invoke(index)
                d.dismiss()
            }
            6 -> { // ScreenshotFragment
                val appSingletonProvider = AppSingletonProvider(11)
                val browserSingletonProvider = BrowserSingletonProvider(12)
                val d = target as ScreenshotFragment
                // save gets the invoke functions of two providers as callbacks, and a new pair is
                // built on each click.
                d.save(appSingletonProvider::invoke, browserSingletonProvider::invoke)
            }
            7 -> { // SearchKeywordHistoryView
                val d = target as SearchKeywordHistoryView
                val func = d.deferredAction
                // Nothing happens when no deferred action is set.
                func?.invoke()
            }
            8 -> { // RenameDialog
                val d = target as RenameDialog

                val editText = d.binding.inputEditText
                // Surrounding whitespace is trimmed, so input made only of spaces counts as blank
                // below.
                val inputText = editText.text.toString().trim()

                var targetName: String = inputText
                if (targetName.isBlank()) {
                    // An empty entry falls back to the suggested name shown as hint.
                    targetName = editText.hint.toString().trim()
                }
                // The name is delivered before the dialog is dismissed; without a listener the
                // dialog just closes.
                d.dismissListener?.invoke(targetName)
                d.dismiss()
            }
            9 -> { // WallpaperDialogFragment
                val d = target as WallpaperDialogFragment
                // Clicks after the fragment is detached do nothing, and this check also guards the
                // requireContext calls below.
                if (d.isAdded) {
                    // Takes the first item whose isChoose is set; with no chosen item, or one
                    // without wallpaper data, the click returns silently.
                    val bean = d.adapter.items
                        .find { (it as ChooseBean).isChoose } as ChooseBean? ?: return
                    val wallpaper = bean.data as WallpaperEntity? ?: return
                    // Three outcomes: a free default wallpaper is applied and saved at once, any
                    // other free one is applied only after its image loads, and a paid one goes
                    // through a rewarded ad.
                    if (wallpaper.isFree) {
                        if (wallpaper.isDefault) {
                            // Applied first and then persisted, with no image load and no loading
                            // callbacks.
                            d.applyWallpaper(wallpaper)
                            d.persistWallpaper(wallpaper)
                        } else {
                            val context = d.requireContext()
                            val onSuccess = WallpaperFragmentAction(d, 15)
                            val onStart = WallpaperListener(9, d, wallpaper)
                            // On failure the picker closes with a toast (ActionThunkExtra's
                            // case 19, which cannot build, so written here as a lambda).
                            val onFailure = {
                                d.dismissDialog()
                                ToastHolder.toast?.cancel()
                                val failToast = Toast.makeText(AppGlobals.applicationContext, null, 0)
                                ToastHolder.toast = failToast
                                ActionDispatcher.showToast(failToast, "apply(...)", 2131952832, 0)
                            }
                            // Builds a Coil request whose start, success and error events reach
                            // onStart, onSuccess and onFailure through the load target.
                            val builder = ImageRequest.Builder(context)
                            builder.data(if (wallpaper.isDefault) {
                                wallpaper.resId
                            } else {
                                wallpaper.thumbnailUrl
                            })
                            // Turns off hardware bitmaps for this request, so the image is decoded
                            // as a software bitmap.
                            builder.extras[Extras.Key.allowHardware] = false
                            builder.target(ImageLoadTarget(successAction = onSuccess::invoke, startAction = onStart::invoke, errorAction = onFailure::invoke))
                            val imageRequest = builder.build()
                            // enqueue returns at once; the wallpaper is applied later from the
                            // callbacks.
                            SingletonImageLoader.get(context).enqueue(imageRequest)
                        }
                    } else {
                        // Paid wallpapers are unlocked by watching a rewarded ad.
                        analytics.setSessionName("wallpaper_dialog_rewarded_request")
                        // The ad unit id is the second element of this slot's config; null means
                        // no ad is configured for it.
                        val rewardedAdUnitId =
                            AppGlobals.baseAppViewModel.getSlotAdConfig("browserWallpaperRewardedAd").second as String?
                        val toast: Toast
                        val msgId: Int
                        if (rewardedAdUnitId != null) {
                            // While the system reports a test monkey, the click is dropped with no
                            // toast and the dialog stays open.
                            if (ActivityManager.isUserAMonkey()) {
                                Log.e("AdUtils", "ActivityManager.isUserAMonkey()")
                                return
                            }
                            // The ad load starts only after AppGlobals.initialized is set; a
                            // loading indicator is shown if the fragment is still attached, and
                            // RewardedAdCallback handles the result.
                            if (AppGlobals.initialized.get()) {
                                if (d.isAdded) {
                                    (d.activity as? HomeActivity)?.showLoading()
                                }
                                RewardedAdUtils.loadRewardedAd(
                                    d.requireContext(),
                                    rewardedAdUnitId,
                                    RewardedAdCallback(d)
                                )
                                // Returns here, so no toast is shown while the ad loads.
                                return
                            } else {
                                Log.e("AdUtils", "!isMobileAdsInitializeCalled")
                                // The earlier toast is cancelled and the new one stored in
                                // ToastHolder, so one toast shows at a time and a later click can
                                // cancel it; the dialog stays open on this path.
                                ToastHolder.toast?.cancel()
                                toast = Toast.makeText(AppGlobals.applicationContext, null, 0)
                                ToastHolder.toast = toast
                                msgId = 2131952227
                            }
                        } else {
                            // With no ad unit, the dialog is closed before the message toast is
                            // shown.
                            d.dismissDialog()
                            ToastHolder.toast?.cancel()
                            toast = Toast.makeText(AppGlobals.applicationContext, null, 0)
                            ToastHolder.toast = toast
                            msgId = 2131953284
                        }
                        // Both failure paths end here, showing the toast and message id chosen
                        // above.
                        ActionDispatcher.showToast(toast, "apply(...)", msgId, 0)
                    }
                }
            }
            10 -> { // SitePermissionsManagePhoneFeatureFragment
                val d = target as SitePermissionsManagePhoneFeatureFragment
                d.updateOption(0)
            }
            else -> { // HomeActivity
                val d = target as HomeActivity
                // Any kind not matched above ends here and treats target as the home activity.
                d.onBackPressed()
            }
        }
    }
}
