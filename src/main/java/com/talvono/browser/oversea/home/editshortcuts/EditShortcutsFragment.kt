/*
 * Shows a screen for editing shortcuts: a shortcut grid, a tabbed pager of entries to add, a
 * toolbar item that opens an add dialog, and an optional native ad at the bottom. Adding runs from
 * the menu item through a limit check and the dialog callback to a duplicate-URL check, then
 * writes to shortcut storage and pinned top sites. A long press on an owner shortcut removes it
 * from both. The view binding lives only between onCreateView and onDestroyView, and the limit and
 * duplicate messages share one global toast slot, so a new message replaces one still showing.
 */
package com.talvono.browser.oversea.home.editshortcuts

import app.dialogs.AddShortcutDialog
import addshortcut.AddShortcutPagerAdapter
import app.browser.binding.AdButtonBinding
import android.app.ActivityManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.utils.AdUtils
import com.talvono.browser.oversea.view.shortcut.ShortcutMode
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabPagerBinding
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.ext.settings
import helpers.ShortcutTabStrategy
import com.talvono.browser.oversea.NavHostActivity
import ext.showToolbar
import kotlinx.coroutines.launch
import lambdas.FragmentLazyInitializer
import ads.nativead.NativeAdItem
import app.browser.callbacks2.DeviceInfo
import app.browser.callbacks2.StartupShortcuts
import app.ads2.ToastHolder
import app.ads2.AdConfigUtils

class EditShortcutsFragment : Fragment(), MenuProvider {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated and its
     * coroutines depend on the view still existing.
     */
    private var binding: TabPagerBinding? = null

    /**
     * The open add dialog, if any; its dismiss listener clears it, so onConfigurationChanged only
     * relays out a dialog that is showing.
     */
    private var dialog: AddShortcutDialog? = null

    val lazyViewModel = lazy(FragmentLazyInitializer(this, 16))

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_edit_shortcuts, menu)
    }

    /**
     * Does nothing when url or title is null. The limit counts all stored shortcuts: with a limit
     * of 10 and 10 stored, only the toast shows. Under the limit, the entry is stored pinned and
     * also added as a pinned top site, so both lists stay in step.
     */
    suspend fun addToShortcuts(url: String?, title: String?, iconText: String?) {
        if (url != null && title != null) {
            val storage = requireComponents.core.storage
            if (storage.shortcutDao.allShortcuts().size >= requireContext().settings().shortcutLimit) {
                showLimitToast()
            } else {
                storage.addShortcut(title = title, url = url, isPinned = true, thumbnail = iconText)
                requireComponents.useCases.topSitesUseCase.addPinnedSites(title, url)
            }
        }

    }

    /**
     * Deletes the storage row first, then removes the pinned top site whose URL matches exactly;
     * if no pinned site matches, only the storage row goes.
     */
    suspend fun removeFromShortcuts(url: String?) {
        if (url != null) {
            requireComponents.core.storage.shortcutDao.deleteShortcut(url)
            requireComponents.core.topSites.getPinnedSites().find {
                it.url == url
            }?.let {
                requireComponents.useCases.topSitesUseCase.removeTopSites(it)
            }
        }
    }

    /**
     * Any non-null result from the URL lookup counts as a duplicate and gets a toast instead of a
     * second copy; otherwise addToShortcuts runs with no icon text and repeats the limit check.
     */
    private suspend fun addShortcutIfAbsent(url: String, title: String) {
        val storage = requireComponents.core.storage
        val shortcuts = storage.getShortcutsByUrl(url)
        if (shortcuts != null) {
            // Replace any toast that is still showing
            ToastHolder.toast?.cancel()
            // Built on the application context so the toast can outlive this fragment.
            ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT).apply {
                setText(R.string.shortcut_already_exists)
                show()
            }
        } else {
            addToShortcuts(url, title, null)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialog?.updateLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TabPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as NavHostActivity).binding.onFragmentResumed()
        // Sets the shared toolbar title again each time this screen returns to the foreground.
        showToolbar(getString(R.string.title_edit_shortcuts))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle and RESUMED, so the add item appears only while this screen
        // is resumed and is dropped with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Posted so the tab layout has been measured; each side gets a sixth of its width, e.g.
        // 1080 px wide gives 180 px.
        binding!!.tabLayout.post {
            val tabLayout = binding!!.tabLayout
            val padding = tabLayout.measuredWidth / 6
            tabLayout.setPadding(padding, 0, padding, 0)
        }

        binding!!.shortcutView.bindView(
            viewLifecycleOwner,
            ShortcutMode.ModeNormal,
            requireComponents.core.storage
        )
        // Long press removes by the owner shortcut's URL; items without one are ignored.
        binding!!.shortcutView.setCallbacks(
            onShortcutsUpdated = { },
            onShortcutClick = editShortcutClick(this),
            onShortcutLongClick = { item ->
                lifecycleScope.launch {
                    val url = item.ownerShortcuts?.url
                    if (url != null) {
                        removeFromShortcuts(url)
                    }
                }

            }
        )
        val shortcutView = binding!!.shortcutView
        val systemShortcuts = StartupShortcuts.loadShortcuts(requireContext())
        val serverShortcuts = AppGlobals.baseAppViewModel.startupShortcuts
        val defaultShortcuts = StartupShortcuts.getDefaultShortcuts()
        // Server and system shortcuts win; the built-in defaults are only used when both are empty
        val s = (serverShortcuts + systemShortcuts).ifEmpty { defaultShortcuts }.filter {
            // Only type 1 entries are kept. If server and system lists have entries but none are
            // type 1, the result is empty and the defaults are not used. On a repeated schema
            // distinctBy keeps the first, so a server entry beats a system one.
            it.type == 1
        }.filterNot {
            DeviceInfo.isKeyPhoneFamily && it.schema == "ddu-browser://ai"
        }.distinctBy { it.schema }
        // When filtering leaves nothing, the view's current system shortcuts stay as they are.
        if (s.isNotEmpty()) {
            shortcutView.systemShortcuts.apply {
                clear()
                addAll(s)
            }
            shortcutView.refreshShortcuts()
        }
        binding!!.shortcutView.showOwnerShortcutsFlow()
        binding!!.viewPager.adapter =
            AddShortcutPagerAdapter(this@EditShortcutsFragment)
        val tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            ShortcutTabStrategy(this)
        )
        // Attached after the pager has its adapter, which the mediator needs to build the tabs.
        tabLayoutMediator.attach()
        AppGlobals.adManager()
        // Runs once the view is started; every path that finds no ad hides the container.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            binding!!.frameContainer.removeAllViews()
            // No ads during automated monkey testing
            if (ActivityManager.isUserAMonkey()) {
                binding!!.frameContainer.visibility = View.GONE
                return@launchWhenStarted
            }
            val adSlot = "browserShortcutBottom"
            // Only the second part of the slot config pair is used; null means this slot has no ad
            // config.
            val adConfig = AppGlobals.baseAppViewModel.getSlotAdConfig(adSlot).second
            if (adConfig == null) {
                binding!!.frameContainer.visibility = View.GONE
                return@launchWhenStarted
            }
            AppGlobals.adManager()
            val nativeAds = AdUtils.getNativeAd(requireContext(), adConfig, adSlot, "shortcut_bottom_ad")
            val adInfo = nativeAds.firstOrNull()
            if (adInfo == null) {
                binding!!.frameContainer.visibility = View.GONE
                return@launchWhenStarted
            }
            val adBinding = AdButtonBinding.inflate(LayoutInflater.from(requireContext()))
            // The item's id is the native ad's hash code; adInfo's callback calls whatever click
            // listener the item holds at that moment, which is set below to record the click.
            val item = adInfo.nativeAd?.let {
                NativeAdItem(
                    id = it.hashCode().toString(),
                    original = it,
                    null
                ).also { adItem ->
                    adInfo.adInfo = { adItem.clickListener?.invoke() }
                }
            }
            // If adInfo has no native ad, item is null and the emptied container keeps its earlier
            // visibility.
            item?.let {
                it.bindCompactAdView(
                    adBinding,
                    hasButton = true
                ) {
                }
                it.clickListener = {
                    AdConfigUtils.recordAdClick(adSlot)
                }
                binding!!.frameContainer.addView(adBinding.adView)
                binding!!.frameContainer.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Returns true for the add item even though the work runs later in a coroutine; other items
     * return false so other providers can handle them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == R.id.addToShortcuts) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val storage = requireComponents.core.storage
                // Same limit check as addToShortcuts, done before the dialog opens so a full list
                // shows the toast at once.
                if (storage.shortcutDao.allShortcuts().size >= requireContext().settings().shortcutLimit) {
                    showLimitToast()
                } else {
                    val dialog = AddShortcutDialog(requireContext())
                    dialog.callback = { url, title ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            addShortcutIfAbsent(url, title)
                        }
                    }

                    dialog.setOnDismissListener {
                        this@EditShortcutsFragment.dialog = null
                    }
                    // Stored before show so onConfigurationChanged can reach it until the dismiss
                    // listener clears it.
                    this@EditShortcutsFragment.dialog = dialog
                    dialog.show()
                }
            }
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * Needs no fragment state, only the application context and the shared toast slot.
         */
        private fun showLimitToast() {
            // Replace any toast that is still showing
            ToastHolder.toast?.cancel()
            ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT).apply {
                setText(R.string.pm_shortcut_add_failure)
                show()
            }
        }
    }
}
