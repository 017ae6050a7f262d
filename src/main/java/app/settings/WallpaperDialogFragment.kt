/*
 * Shows a sheet dialog for picking a wallpaper: a horizontal list of ChooseBean rows wrapping the
 * available wallpapers, with the current one preselected, and an apply button whose look follows
 * the selection. Free wallpapers are applied and persisted at once. Locked ones load a rewarded ad
 * when an ad unit is configured and the app is initialized; otherwise a toast explains. After the
 * list is built, onViewCreated may preload the rewarded ad, and it stops early under a test
 * monkey, before mobile ads initialization, or when the startup flag is off. Views are reached
 * through _binding, which is set only between onCreateView and onDestroyView.
 */
package app.settings

import android.app.ActivityManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.RewardedAdUtils
import app.ads2.ToastHolder
import app.analytics.Analytics.analytics
import app.di.AppSetup
import app.support3.WallpaperRepository
import app.ui.binding.WallpaperDialogBinding
import app.ui.sheet.SheetDialogFragment
import com.talvono.browser.oversea.ext.ContextStringHelper
import app.utils.DimensionUtils
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.BaseAppViewModel
import com.talvono.browser.oversea.settings.ChooseBean
import com.talvono.browser.oversea.settings.WallpaperEntity

class WallpaperDialogFragment : SheetDialogFragment() {

    private var _binding: WallpaperDialogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!

    /**
     * The adapter is held by the fragment rather than the view, so the same instance is set on the
     * new RecyclerView each time the view is recreated.
     */
    val adapter by lazy { WallpaperChooseAdapter(this) }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WallpaperDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.setSessionName("enter_wallpaper_dialog")

        updateLayout()

        binding.closeButton.setOnClickListener {
            dismissDialog()
        }

        val context = requireContext()
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.applyButton.setOnClickListener {
            // No selected item means the click does nothing. A free wallpaper is applied; a locked
            // one asks for a rewarded ad (ViewClickListener's case 9, left out), and without an ad
            // unit the picker closes and says so.
            val chooseBean = adapter.items.find { (it as ChooseBean).isChoose }
            // If no row is chosen, or the chosen row's data is not a WallpaperEntity, the click is
            // ignored.
            val wallpaperEntity = (chooseBean as? ChooseBean)?.data as? WallpaperEntity
                ?: return@setOnClickListener
            if (wallpaperEntity.isFree) {
                applyWallpaper(wallpaperEntity)
                persistWallpaper(wallpaperEntity)
            } else {
                // The second element of the slot config pair is taken as the ad unit id; null
                // means none is configured.
                val adUnitId = AppGlobals.baseAppViewModel.getSlotAdConfig("browserWallpaperRewardedAd").second as String?
                if (adUnitId != null && AppGlobals.initialized.get()) {
                    (activity as? HomeActivity)?.showLoading()
                    RewardedAdUtils.loadRewardedAd(requireContext(), adUnitId, RewardedAdCallback(this))
                } else {
                    if (adUnitId == null) dismissDialog()
                    // The previous toast is cancelled before ToastHolder gets the new one, so
                    // messages replace each other instead of queueing.
                    ToastHolder.toast?.cancel()
                    // If there is an id but the app is not yet initialized, the dialog stays open
                    // and shows the other message.
                    val message = if (adUnitId == null) R.string.action_click_listener2_toast_2 else R.string.action_click_listener2_toast
                    ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), message, Toast.LENGTH_SHORT).apply { show() }
                }
            }
        }

        val currentWallpaper = WallpaperRepository.getCurrentWallpaper(requireContext())
        // Each wallpaper is marked chosen when its id equals the current wallpaper's. With no
        // current wallpaper, no row is chosen and updateButtons below gets null and returns.
        adapter.replaceItems(WallpaperRepository.getAvailableWallpapers(requireContext()).mapIndexed { _, it -> ChooseBean(it, currentWallpaper?.id == it.id) })

        //更新UI
        updateButtons(adapter.items.find { (it as ChooseBean).isChoose }.let {
            (it as ChooseBean?)?.data as WallpaperEntity?
        })

        //预加载
        val adUnitId = AppGlobals.baseAppViewModel.getSlotAdConfig("browserWallpaperRewardedAd").second as String?
        if (adUnitId != null) {
            // Each guard logs and returns from onViewCreated. Since all UI setup is already done,
            // only the preload is skipped.
            if (ActivityManager.isUserAMonkey()) {
                Log.e("AdUtils", "ActivityManager.isUserAMonkey()")
                return
            }
            if (!AppGlobals.isMobileAdsInitializeCalled.get()) {
                Log.e("AdUtils", "!isMobileAdsInitializeCalled")
                return
            }
            // A missing startup value counts as false, so preloading happens only when the flag is
            // explicitly on.
            if (!(BaseAppViewModel.getStartupBooleanValue("wallpaper_rewarded_ad_preload") ?: false)) {
                Log.e("AdUtils", "!allowRewardedAdPreload")
                return
            }
            RewardedAdUtils.preloadRewardedAd(requireContext(), adUnitId)
        }
    }

    fun dismissDialog() {
        // Dismissal goes through HomeActivity; when the fragment is detached or hosted elsewhere,
        // nothing happens.
        if (isAdded) {
            (activity as? HomeActivity)?.dismissWallpaperDialog()
        }
    }

    /**
     * 更新窗口布局
     */
    fun updateLayout() {
        binding.root.layoutParams.run {
            // Assumes the root's parent is a FrameLayout; any other parameter type throws
            // ClassCastException here.
            this as FrameLayout.LayoutParams
            // The shorter screen side is used so the width stays the same in portrait and
            // landscape. For example, 1080x2340 px at 3x density gives 1080 - 72 = 1008 px, which
            // leaves 12 dp on each side.
            width = minOf(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels) - DimensionUtils.dpToPx(24)
            bottomMargin = DimensionUtils.dpToPx(12)
            rightMargin = DimensionUtils.dpToPx(12)
            leftMargin = DimensionUtils.dpToPx(12)
            gravity = Gravity.CENTER_HORIZONTAL
            // Assigning the params back makes the view request a layout with the new values.
            binding.root.layoutParams = this
        }
    }

    fun updateButtons(wallpaperEntity: WallpaperEntity?) {
        // Before the fragment is attached, and when nothing is selected, the button is left as it
        // is.
        if (!isAdded || wallpaperEntity == null) {
            return
        }
        val currentWallpaper = WallpaperRepository.getCurrentWallpaper(requireContext())
        // Compares against the stored current wallpaper, not the selection. Storing the id first,
        // as persistWallpaper does, is what switches the button to the disabled current state.
        if (wallpaperEntity.id == currentWallpaper?.id) {
            binding.lockIcon.isGone = true
            binding.applyText.setText(R.string.wallpaper_current)
            binding.applyText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textPrimary))
            binding.applyButton.setBackgroundResource(R.drawable.background_gray_button)
            binding.applyButton.isEnabled = false
        } else {
            // A free wallpaper gets a plain apply button; a locked one also shows the lock icon
            // and the by-ad text, and stays enabled so a click can start the ad.
            if (wallpaperEntity.isFree) {
                binding.lockIcon.isGone = true
                binding.applyText.setText(R.string.wallpaper_apply)
                binding.applyText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                binding.applyButton.setBackgroundResource(R.drawable.background_purple_button)
                binding.applyButton.isEnabled = true
            } else {
                binding.lockIcon.isGone = false
                binding.applyText.setText(R.string.wallpaper_apply_by_ad)
                binding.applyText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                binding.applyButton.setBackgroundResource(R.drawable.background_purple_button)
                binding.applyButton.isEnabled = true
            }
        }
    }

    /** Saves [wallpaper] as the current one and shows it so in the buttons; detached, does nothing. */
    fun persistWallpaper(wallpaper: WallpaperEntity) {
        if (!isAdded) return
        ContextStringHelper.getSettings(requireContext()).currentWallpaperId = wallpaper.id
        updateButtons(wallpaper)
    }

    fun applyWallpaper(wallpaper: WallpaperEntity) {
        // Stores the id and publishes the wallpaper on the shared view model so its observers show
        // it. Unlike persistWallpaper, this does not check isAdded, and requireContext throws when
        // the fragment is detached.
        ContextStringHelper.getSettings(requireContext()).currentWallpaperId = wallpaper.id
        AppSetup.appViewModel.wallpaper.value = wallpaper

        val toast = ToastHolder.replace(null, Toast.LENGTH_SHORT)
        toast.setText(R.string.wallpaper_applied)
        toast.show()
    }
}
