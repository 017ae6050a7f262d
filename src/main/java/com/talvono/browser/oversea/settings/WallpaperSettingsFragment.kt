/*
 * Shows the available wallpapers in a horizontal, snapping list and drives one action button from
 * the item the user has scrolled to. onViewCreated reads the starting index from the navigation
 * args into selectedPosition, fills the adapter, scrolls there and sets the button. After that,
 * scrollListener keeps selectedPosition and the button in step as the user swipes. The button does
 * nothing on the current wallpaper and applies a free one at once; for a locked one it shows the
 * activity's loading state and loads a rewarded ad with a WallpaperAdCallback that holds this
 * fragment. A rewarded ad is also preloaded when an ad unit is configured and the startup flags
 * allow it.
 */
package com.talvono.browser.oversea.settings

import app.ads.RewardedAdUtils
import app.analytics.Analytics
import android.app.ActivityManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import app.support3.WallpaperRepository
import app.ui.binding.ConstraintRecyclerBinding
import com.talvono.browser.oversea.ext.settings
import ext.showToolbar
import app.di.AppSetup
import com.talvono.browser.oversea.base.BaseAppViewModel
import app.ads2.ToastHolder
import app.utils.DimensionUtils
import app.settings.WallpaperAdapter2
import app.settings.WallpaperAdCallback
import app.settings.WallpaperSettingsFragmentArgs

class WallpaperSettingsFragment : Fragment() {
    /**
     * Adapter for the recycler. Its items list is what every position index in this class refers
     * to, and onViewCreated fills it through replaceItems.
     */
    val viewModel: WallpaperAdapter2 by lazy {
        WallpaperAdapter2()
    }

    /**
     * Lazy, so one instance lives as long as the fragment. It is attached to each new recycler in
     * onViewCreated and detached in onDestroyView.
     */
    private val snapHelper: SnapHelper by lazy {
        LinearSnapHelper()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; each binding!! in this class assumes
     * the call happens inside that window.
     */
    private var binding: ConstraintRecyclerBinding? = null

    /**
     * Index into viewModel.items that the button and its click refer to. It is seeded from the nav
     * args, then moved by scrollListener, and restored after a configuration change.
     */
    private var selectedPosition = 0

    /**
     * Clears the HomeActivity loading indicator that the click handler shows before an ad load. It
     * does nothing when the fragment is detached or the host is another activity.
     */
    fun updateHomeActivity() {
        if (isAdded) {
            val activity = activity
            if (activity is HomeActivity) {
                activity.hideLoading()
            }
        }
    }

    /**
     * Out-of-range positions are ignored, which includes every position when items is empty.
     */
    fun scrollToPosition(position: Int) {
        if (position < 0 || position >= viewModel.items.size) {
            return
        }

        val layoutManager = binding!!.recyclerView.layoutManager as? LinearLayoutManager ?: return

        // First and last items align to the start; the others keep part of the previous item visible
        if (position == 0 || position == viewModel.items.lastIndex) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        } else {
            // The offset comes from the full display width, not the recycler's width. For example,
            // at 1080 px wide and a dpToPx(12) of 36 px, the offset is 162 − 36 = 126 px from the
            // start edge.
            val offset = Resources.getSystem().displayMetrics.widthPixels * 0.15f - DimensionUtils.dpToPx(12)
            layoutManager.scrollToPositionWithOffset(position, offset.toInt())
        }
    }

    /**
     * The order of the branches matters: the current-wallpaper check comes first, so a locked
     * wallpaper that is already applied shows as applied. position must be a valid index, because
     * it is not bounds-checked here.
     */
    fun updateButtons(position: Int) {
        val wallpaper = viewModel.items[position]
        // When no wallpaper is current this is null, so no item matches the first branch.
        val currentWallpaperId = WallpaperRepository.getCurrentWallpaper(requireContext())?.id

        when {
            wallpaper.id == currentWallpaperId -> {
                binding!!.imageView.visibility = View.GONE
                binding!!.textView.setText(R.string.cd_wallpaper_applied)
                binding!!.textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.wallpaper_applied_text_color))
                binding!!.contentLayout.setBackgroundResource(R.drawable.wallpaper_button_applied)
            }

            wallpaper.isFree -> {
                binding!!.imageView.visibility = View.GONE
                binding!!.textView.setText(R.string.cd_wallpaper_apply)
                binding!!.textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                binding!!.contentLayout.setBackgroundResource(R.drawable.wallpaper_button_apply)
            }
            else -> {
                // Only the locked state shows imageView, next to the preview label.
                binding!!.imageView.visibility = View.VISIBLE
                binding!!.textView.setText(R.string.cd_wallpaper_preview)
                binding!!.textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                binding!!.contentLayout.setBackgroundResource(R.drawable.wallpaper_button_apply)
            }
        }
    }

    /**
     * Saves the id in settings and publishes the entity through appViewModel.wallpaper. Cancelling
     * the toast kept in ToastHolder stops repeated applies from stacking toasts. The application
     * context lets the toast outlive this fragment.
     */
    fun applyWallpaper(wallpaper: WallpaperEntity) {
        val context = requireContext()
        context.settings.currentWallpaperId = wallpaper.id
        AppSetup.appViewModel.wallpaper.value = wallpaper
        ToastHolder.toast?.cancel()
        val toast = Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT)
        ToastHolder.toast = toast
        toast.setText(R.string.toast_wallpaper_applied)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * scrollToPosition derives its offset from the display width, which changes with rotation, so
     * the items are rebound and the offset is recomputed for the kept selection.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.notifyDataSetChanged()
        scrollToPosition(selectedPosition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding2 = ConstraintRecyclerBinding.inflate(inflater, container, false)
        binding = binding2
        return binding2.root
    }

    /**
     * Uses the first completely visible item. While no item is fully visible it gets NO_POSITION,
     * and the old selection stays. The buttons refresh only when the index actually changes.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val newPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (newPosition != RecyclerView.NO_POSITION && selectedPosition != newPosition) {
                    selectedPosition = newPosition
                    updateButtons(selectedPosition)
                }
            }
        }
    }

    /**
     * Detaching the listener and the snap helper before binding is cleared drops the recycler's
     * ties to this fragment's lazy snap helper and listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.recyclerView.removeOnScrollListener(scrollListener)
        snapHelper.attachToRecyclerView(null)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.title_wallpapers))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args by navArgs<WallpaperSettingsFragmentArgs>()
        // Taken as is. scrollToPosition skips an out-of-range value, but updateButtons and the
        // click handler index items with it directly.
        selectedPosition = args.index
        Analytics.analytics.setSessionName("enter_wallpaper_settings")

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = viewModel
        binding!!.recyclerView.addOnScrollListener(scrollListener)
        snapHelper.attachToRecyclerView(binding!!.recyclerView)
        // A tap on the applied wallpaper does nothing. Free wallpapers are applied from this
        // click; a locked one asks for a rewarded ad, whose result WallpaperAdCallback takes.
        binding!!.contentLayout.setOnClickListener {
            val selectedWallpaper = viewModel.items[selectedPosition]
            val currentWallpaperId = WallpaperRepository.getCurrentWallpaper(requireContext())?.id
            if (selectedWallpaper.id == currentWallpaperId) {
                return@setOnClickListener
            }
            if (selectedWallpaper.isFree) {
                applyWallpaper(selectedWallpaper)
                updateButtons(selectedPosition)
            } else {
                // The second element of the slot config is the ad unit id. A load starts only when
                // that id exists and mobile ads initialisation has been called.
                val adUnitId = AppGlobals.baseAppViewModel.getSlotAdConfig("browserWallpaperRewardedAd").second
                if (adUnitId != null && AppGlobals.isMobileAdsInitializeCalled.get()) {
                    (activity as? HomeActivity)?.showLoading()
                    RewardedAdUtils.loadRewardedAd(requireContext(), adUnitId, WallpaperAdCallback(this))
                } else {
                    ToastHolder.toast?.cancel()
                    // Picks the message by cause: a missing ad unit gets one string, and an
                    // uninitialised ads SDK gets the other.
                    val message = if (adUnitId == null) R.string.action_click_listener2_toast_2 else R.string.action_click_listener2_toast
                    ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), message, Toast.LENGTH_SHORT).apply { show() }
                }
            }
        }

        // Must run before scrollToPosition and updateButtons, since both read from items.
        viewModel.replaceItems(WallpaperRepository.getAvailableWallpapers(requireContext()))

        scrollToPosition(selectedPosition)

        updateButtons(selectedPosition)

        // Preload the rewarded ad when an ad unit is configured and preloading is allowed
        val adUnitId: String? = AppGlobals.baseAppViewModel.getSlotAdConfig("browserWallpaperRewardedAd").second
        if (adUnitId != null) {
            // Each failed check logs under "AdUtils" and returns from onViewCreated. That ends
            // only the preload, because it is the last step.
            if (ActivityManager.isUserAMonkey()) {
                Log.e("AdUtils", "ActivityManager.isUserAMonkey()")
                return
            }
            if (!AppGlobals.isMobileAdsInitializeCalled.get()) {
                Log.e("AdUtils", "!isMobileAdsInitializeCalled")
                return
            }
            // Comparing with != true treats a missing flag the same as false.
            if (BaseAppViewModel.getStartupBooleanValue("wallpaper_rewarded_ad_preload") != true) {
                Log.e("AdUtils", "!allowRewardedAdPreload")
                return
            }
            RewardedAdUtils.preloadRewardedAd(requireContext(), adUnitId)
        }
    }
}
