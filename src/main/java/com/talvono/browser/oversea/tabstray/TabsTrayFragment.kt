package com.talvono.browser.oversea.tabstray

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.browser.binding.TabsBinding
import browser.modegate.BrowsingModeGate
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.home.HomeScreenViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadFragment
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.feature.downloads.AbstractFetchDownloadService
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment
import tray.NavigationInteractor
import tray.TabsTrayConstants

/**
 * The tabs tray, shown as a dialog over the current screen: a tab bar with the normal and the
 * private page, a pager below it and a menu button. Its arguments (see app.ids.TabsTrayArgs) say
 * whether it opens in multi-selection and which page it starts on.
 */
class TabsTrayFragment : AppCompatDialogFragment() {

    lateinit var tabsTrayStore: TabsTrayStore

    lateinit var tabsTrayInteractor: TabsTrayInteractor

    var binding: TabsBinding? = null

    private val homeViewModel: HomeScreenViewModel by activityViewModels()

    private lateinit var tabLayoutBinder: TabsTrayTabLayoutBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        val page = BundleCompat.getSerializable(args, "page", Page::class.java) ?: Page.NormalTabs
        tabsTrayStore = TabsTrayStore(TabsTrayState(page = page))
        if (args.getBoolean("enterMultiselect", false)) {
            tabsTrayStore.dispatch(TabsTrayAction.StartSelection)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.tabs_tray, container, false) as ConstraintLayout
        val tabsBinding = TabsBinding(
            root,
            root.findViewById<ImageView>(R.id.icon_view),
            root.findViewById<TabLayout>(R.id.tab_layout),
            root.findViewById<ViewPager2>(R.id.pager),
        )
        binding = tabsBinding
        return tabsBinding.root
    }

    /** The tray fills the screen, so its pager has room for its pages. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as HomeActivity
        val components = requireComponents
        val settings = components.settings
        val modeManager = activity.browsingModeManager
        val settingsHolder = BrowsingModeGate(modeManager.mode, settings) { modeManager.mode = it }
        val navController = findNavController()

        val controller = TabsTrayController(
            activity = activity,
            appStore = components.appStore,
            tabsTrayStore = tabsTrayStore,
            browserStore = components.core.store,
            settings = settings,
            settingsHolder = settingsHolder,
            navController = navController,
            onTabSelected = { sessionId ->
                // The home screen removes the tab (or all tabs of a mode) when its view is next
                // made, so a fresh one replaces the home under the tray.
                homeViewModel.sessionToDelete = sessionId
                navController.navigate(R.id.homeFragment, null, NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build())
            },
            navigationInteractor = navigationInteractor,
            tabsUseCases = components.useCases.tabsUseCases,
            onTabSelectedAction = { position, smoothScroll ->
                binding?.pager?.setCurrentItem(position, smoothScroll)
                // Picks belong to the page they were made on: another page starts with none.
                tabsTrayStore.dispatch(TabsTrayAction.Exit)
            },
            onEmptyAction = { dismissAllowingStateLoss() },
            onPrivateChanged = { isPrivate ->
                tabLayoutBinder.selectPage(if (isPrivate) TabsTrayConstants.PRIVATE_TAB_PAGE_INDEX else 0)
            },
            onDeleteConfirm = { count, tabId, source ->
                // Closing the last private tab with private downloads running asks first; once
                // confirmed those downloads are cancelled and the tab closes.
                val text = DownloadCancelDialogFragment.PromptText(
                    R.string.download_cancel_title, R.string.download_cancel_text,
                    R.string.download_cancel_accept, R.string.download_cancel_deny,
                )
                DownloadCancelDialogFragment.newInstance(count, tabId, source, text, onPositiveButtonClicked = { id, from ->
                    tabsTrayInteractor.controller.runningPrivateDownloads().forEach { BrowserDownloadFragment.sendDownloadIntent(requireContext(), AbstractFetchDownloadService.ACTION_CANCEL, it.id) }
                    tabsTrayInteractor.controller.closeTab(id!!, from, true)
                }).show(childFragmentManager, "download_cancel")
            },
        )
        tabsTrayInteractor = TabsTrayInteractor(controller)

        val tabsBinding = binding!!
        // The pager shows the normal and the private tabs; the tab bar gets a tab per page.
        tabsBinding.pager.adapter = TrayPagerAdapter(requireContext(), tabsTrayStore, tabsTrayInteractor, components.core.store)
        TabLayoutMediator(tabsBinding.tabLayout, tabsBinding.pager) { tab, position ->
            tab.setText(if (position == TabsTrayConstants.PRIVATE_TAB_PAGE_INDEX) R.string.tray_page_private else R.string.tray_page_normal)
        }.attach()
        tabLayoutBinder = TabsTrayTabLayoutBinder(
            tabsBinding.tabLayout,
            tabsBinding.pager,
            tabsTrayInteractor,
            settingsHolder,
            tabsTrayStore,
        )
        viewLifecycleOwner.lifecycle.addObserver(tabLayoutBinder)
        FloatingActionButtonBinding(tabsTrayInteractor, tabsTrayStore, view.findViewById(R.id.new_tab_button))
        // The corner icon closes the picked tabs, else every tab of the page in front.
        tabsBinding.iconView.setImageResource(R.drawable.ic_close_all)
        tabsBinding.iconView.contentDescription = getString(R.string.tray_close_all)
        tabsBinding.iconView.setOnClickListener {
            val state = tabsTrayStore.state
            tabsTrayInteractor.selectAll(state.selection.tabs().ifEmpty {
                components.core.store.state.getNormalOrPrivateTabs(state.page == Page.PrivateTabs)
            })
            tabsTrayStore.dispatch(TabsTrayAction.Exit)
        }
        // Back leaves the multi-selection first (the interactor consumes it then); else the tray closes.
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!tabsTrayInteractor.onBackPressed()) dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private val navigationInteractor = object : NavigationInteractor {
        override fun onNavigated() {
            dismissAllowingStateLoss()
        }

        override fun launchUrlInCustomTab(context: Context, url: String, colorRes: Int) {
            val colors = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, colorRes))
                .build()
            CustomTabsIntent.Builder().setDefaultColorSchemeParams(colors).build()
                .launchUrl(context, Uri.parse(url))
        }
    }

    companion object {
        const val STABILITY = 0
    }
}
