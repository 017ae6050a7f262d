/*
 * Shows six checkbox rows for kinds of browsing data, saves each row's checked state in settings,
 * and deletes the checked kinds through a DefaultDeleteBrowsingDataController built in
 * onViewCreated. onViewCreated binds the view, creates the controller, restores the saved checks
 * and wires the row listeners. Between onStart and onStop, a store subscription keeps the
 * open-tabs subtitle in line with the tab count. A press on the delete button ends in
 * deleteSelected, which runs the deletions off the main thread, may offer a default-browser
 * prompt, then calls finishDeletion to unlock the UI, refresh counts, show a toast and leave the
 * screen if tabs were deleted.
 */
package com.talvono.browser.oversea.settings.deletebrowsingdata

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import databinding.FragmentDeleteBrowsingDataBinding
import app.browser.callbacks2.DeviceInfo
import app.dialogs.ConfirmDialog
import ext.defaultBrowserPrefs
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.ext.settings
import ext.showToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.lib.state.ext.flowScoped
import navargs.DeleteBrowsingDataFragmentArgs
import com.talvono.browser.oversea.base.BaseAppViewModel
import app.support3.BrowsersProvider
import app.support3.GleanMetricsRegistry as Settings
import app.ads2.ToastHolder

/**
 * Fragment for selecting and deleting browsing data.
 */
class DeleteBrowsingDataFragment : Fragment(R.layout.fragment_delete_browsing_data) {
    /**
     * Non-null only between onViewCreated and onDestroyView; every binding!! access assumes that
     * window, which is why deleteSelected checks for null before finishing.
     */
    @JvmField var binding: FragmentDeleteBrowsingDataBinding? = null

    lateinit var controller: DefaultDeleteBrowsingDataController
    /**
     * Scope returned by flowScoped in onStart and cancelled in onStop, so each start builds a
     * fresh subscription.
     */
    var storeSubscription: CoroutineScope? = null
    lateinit var settings: Settings

    /**
     * @return a list of all the UI checkboxes that may clear related data as part of deletion.
     */
    val items: List<DeleteBrowsingDataItem>
        get() = listOf(
            binding!!.openTabsItem,
            binding!!.browsingDataItem,
            binding!!.cookiesItem,
            binding!!.cachedFilesItem,
            binding!!.sitePermissionsItem,
            binding!!.downloadsItem,
        )

    fun updateDeleteButton(delete: Boolean) {
        // Enabled only when at least one row is checked and delete is false; for example, all six
        // unchecked gives false, and one checked with delete false gives true.
        val shouldEnable = items.any { it.isChecked } && !delete
        binding!!.deleteData.apply { isEnabled = shouldEnable }
        binding!!.deleteData.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (shouldEnable) {
                    R.color.design_history_item_all_color
                } else {
                    R.color.design_history_item_disabled_color
                },
            ),
        )
        // The background follows the same flag as the text color, so both switch together between
        // the enabled and disabled look.
        val resource = if (shouldEnable) R.drawable.bg_delete_data else R.drawable.bg_delete_data_disabled
        binding!!.deleteData.setBackgroundResource(resource)
    }

    fun updateHistoryCount() {
        // Read straight from the current store state; the history count below needs a storage
        // query instead.
        val openTabs = requireComponents.core.store.state.tabs.size
        binding!!.openTabsItem.apply {
            subtitleView.text = resources.getString(
                R.string.history_description,
                openTabs,
            )
        }
        // Blanked first so an old count is not shown while the query below runs.
        binding!!.browsingDataItem.subtitleView.text = ""
        viewLifecycleOwner.lifecycleScope.launch {
            // The visited list is loaded on the IO dispatcher and only its size is kept.
            val historyCount = withContext(Dispatchers.IO) {
                requireComponents.core.historyStorage.getVisited().size
            }

            // The subtitle is written back on the main dispatcher, where views are touched.
            launch(Dispatchers.Main) {
                binding!!.browsingDataItem.apply {
                    subtitleView.text = resources.getString(
                        R.string.extra_path_description,
                        historyCount,
                    )
                }
            }
        }
    }

    fun deleteSelected() {
        // Deletions run on the IO dispatcher inside the fragment's own lifecycleScope, not the
        // view's.
        lifecycleScope.launch(Dispatchers.IO) {
            items.mapIndexed { listIndex, item ->
                if (item.isChecked) {
                    // The index in items picks the controller call (0 tabs, 1 browsing data, 2
                    // cookies, 3 cached files, 4 site permissions, 5 downloads), so the order of
                    // items and this when must stay aligned; unchecked rows are skipped.
                    when (listIndex) {
                        0 -> controller.deleteTabs()
                        1 -> controller.deleteBrowsingData()
                        2 -> controller.deleteCookies()
                        3 -> controller.deleteCachedFiles()
                        4 -> controller.deleteSitePermissions()
                        5 -> controller.deleteDownloads()
                    }
                }
            }

            withContext(Dispatchers.Main) {
                // Offer to become the default browser after a successful deletion
                val activity = this@DeleteBrowsingDataFragment.activity
                if (activity is HomeActivity) {
                    // The prompt needs all three: DeviceInfo.isKeyPhoneFamily, the app not being
                    // the default browser, and the startup flag being true, where == true treats a
                    // null flag as false.
                    if (DeviceInfo.isKeyPhoneFamily && !BrowsersProvider.getBrowsers(activity).isDefaultBrowser) {
                        if (BaseAppViewModel.getStartupBooleanValue("set_default_browser_delete_data_success") == true) {
                            // The prompt time is stored before the dialog is shown.
                            activity.defaultBrowserPrefs().setLastPromptTime(System.currentTimeMillis())
                            val onConfirm = { activity.openSetDefaultBrowserOption() }
                            // Confirming the dialog opens the activity's set-default-browser
                            // option.
                            ConfirmDialog(activity).showIfAlive { this.onConfirm = onConfirm }
                        }
                    }
                }

                // The view may be destroyed while deletion runs; then binding is null and the UI
                // reset is skipped.
                if (binding != null) {
                    finishDeletion()
                }
            }
        }
    }

    fun finishDeletion() {
        updateDeleteButton(false)

        // Read before navigating so the choice to leave uses the state the deletion ran with.
        val openTabsWereChecked = binding!!.openTabsItem.isChecked

        // Hides the progress and restores the wrapper to enabled, clickable and full alpha.
        binding!!.progressBar.isVisible = false
        binding!!.deleteBrowsingDataWrapper.apply {
            isEnabled = true
            isClickable = true
            alpha = 1F
        }

        // Update subtitles of changed items
        updateHistoryCount()

        // Reset Toasts
        ToastHolder.toast?.cancel()
        // Cancelling the previous toast first keeps repeated deletions from stacking toasts; the
        // application context keeps the toast independent of this fragment.
        ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT).apply {
            setText(R.string.preferences_delete_browsing_data_snackbar)
            show()
        }

        // Leave this screen when the open tabs were deleted
        if (openTabsWereChecked) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                findNavController().apply {
                    // Pops back to homeFragment and keeps it on the stack; then, unless
                    // args.source is 1, opens settings with a null scroll target.
                    popBackStack(R.id.homeFragment, false)
                    val args by navArgs<DeleteBrowsingDataFragmentArgs>()
                    if (args.source != 1) {
                        val arguments = Bundle()
                        arguments.putString("preference_to_scroll_to", null)
                        navigate(R.id.action_global_settingsFragment, arguments, null)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so later binding checks see that the view is gone.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides any progress left showing when the screen is paused.
        binding!!.progressBar.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.preferences_delete_browsing_data))
        // Every resume shows all rows again and reloads both subtitle counts.
        items.forEach { it.setVisibility(View.VISIBLE) }
        updateHistoryCount()
    }

    override fun onStart() {
        super.onStart()
        // Maps store state to the tab count and passes it through distinctUntilChanged, so the
        // subtitle is rewritten only when the count changes; the flow is scoped to
        // viewLifecycleOwner.
        storeSubscription = requireComponents.core.store
            .flowScoped(viewLifecycleOwner) { flow ->
                flow.map { state -> state.tabs.size }.distinctUntilChanged()
                    .collect { openTabs ->
                        binding!!.openTabsItem.apply {
                            subtitleView.text = resources.getString(
                                R.string.history_description,
                                openTabs,
                            )
                        }
                    }
            }
    }

    override fun onStop() {
        super.onStop()
        // Ends the tab-count subscription started in onStart.
        storeSubscription?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val useCases = requireComponents.useCases.tabsUseCases
        val downloadUseCases = requireComponents.useCases.downloadUseCases
        binding = FragmentDeleteBrowsingDataBinding.bind(view)
        // The controller receives the tab and download removal use cases, the history, bookmark
        // and permission storages, the store, icons and engine, plus Dispatchers.Main.
        controller = DefaultDeleteBrowsingDataController(
            useCases.removeAllTabs,
            downloadUseCases.removeAllDownloads,
            requireComponents.core.historyStorage,
            requireComponents.core.bookmarksStorage,
            requireComponents.core.permissionStorage,
            requireComponents.core.store,
            requireComponents.core.icons,
            requireComponents.core.engine,
            Dispatchers.Main,
        )
        val context = requireContext()
        settings = context.settings()
        // Each toggle is saved to the settings flag matching the row's view id, and then the
        // button state is recomputed.
        items.forEach { item ->
            item.setOnCheckListener { isChecked ->
                when (item.id) {
                    R.id.open_tabs_item -> settings.deleteOpenTabs = isChecked
                    R.id.browsing_data_item -> settings.deleteBrowsingHistory = isChecked
                    R.id.cookies_item -> settings.deleteCookies = isChecked
                    R.id.cached_files_item -> settings.deleteCache = isChecked
                    R.id.site_permissions_item -> settings.deleteSitePermissions = isChecked
                    R.id.downloads_item -> settings.deleteDownloads = isChecked
                }
                updateDeleteButton(false)
            }
        }
        // Restores each row from its saved flag; an id outside the six known rows starts checked.
        items.forEach { item ->
            item.isChecked = when (item.id) {
                R.id.open_tabs_item -> settings.deleteOpenTabs
                R.id.browsing_data_item -> settings.deleteBrowsingHistory
                R.id.cookies_item -> settings.deleteCookies
                R.id.cached_files_item -> settings.deleteCache
                R.id.site_permissions_item -> settings.deleteSitePermissions
                R.id.downloads_item -> settings.deleteDownloads
                else -> true
            }
        }

        // DeleteSelectedCallback shows the progress and locks the rows (finishDeletion undoes it), then deletes.
        binding!!.deleteData.setOnClickListener {
            DeleteSelectedCallback(this).invoke()
        }

        // Sets the button's first state from the restored checks.
        updateDeleteButton(false)
    }
}
