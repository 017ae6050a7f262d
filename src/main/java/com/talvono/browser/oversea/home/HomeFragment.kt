/*
 * Runs the browser's home screen: it inflates the home binding, tells the app store which browsing
 * mode is active, and on each view creation offers at most one prompt before wiring the search
 * bar, shortcuts, weather card, game entry, AI guide and the optional news child fragment. State
 * that must outlive a view (the tab waiting to be deleted, scroll position, shortcut line count,
 * weather results) is kept in the view model shared with the activity. The binding exists only
 * between onCreateView and onDestroyView. Weather flows from requestRemoteWeather through a
 * permission check to getWeatherByLocation, then into the view model's weatherState, which the
 * view observes.
 */
package com.talvono.browser.oversea.home

import actions.NotificationResultListener
import actions.ScrollRestoreTask
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.AppRuntime
import app.support3.MmkvStore
import snackbar.BrowserSnackbar as AppSnackbar
import appstate.AppAction
import browsingstate.BrowsingModeManager
import androidx.navigation.ActionOnlyNavDirections
import coil3.load
import com.talvono.ai.AiActivity
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.PromptManager
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppViewModels
import com.talvono.browser.oversea.base.BaseAppViewModel
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.news.ui.NewsFragment
import com.talvono.browser.oversea.settings.WallpaperEntity
import com.talvono.browser.oversea.tabstray.Page
import com.talvono.browser.oversea.utils.ThirdPartyUtils
import com.talvono.browser.oversea.utils.allowUndo
import com.talvono.browser.oversea.view.HomeBottomBar
import com.talvono.browser.oversea.view.HomeWeatherView
import com.talvono.browser.oversea.view.menu.MenuDialog
import com.talvono.browser.oversea.view.shortcut.ShortcutScene
import com.talvono.browser.oversea.base.BaseFragment
import core.ChannelUtils
import app.browser.callbacks2.StartupShortcuts as ShortcutConfig
import app.ui.binding.HomeBinding2 as FragmentHomeBinding
import app.dialogs.ConfirmDialog as DefaultBrowserHelper
import dialogs.DefaultBrowserDialog
import app.settings.InfoDialogFragment as PostNotificationsPermissionDialogFragment
import app.settings.WallpaperDialogFragment
import directions.ActionGlobalEditShortcuts
import directions.ActionGlobalQrScan
import app.ids.BrowserSearchDialogArgs as ActionGlobalSearch
import app.ids.SettingsArgs as ActionGlobalSettings
import app.ids.TabsTrayArgs as ActionGlobalTabsTray
import ext.hideToolbar
import ext.isNightMode
import ext.nav
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.ext.settings
import com.talvono.browser.oversea.ext.getAppPreferences
import helpers.DeviceConfig
import helpers.FeatureUtils
import com.talvono.browser.oversea.utils.PermissionUtil as PermissionUtils
import helpers.getSavedWallpaper
import app.home.ui.HomeFragmentArgs
import com.talvono.browser.oversea.home.HomeScreenViewModel
import com.talvono.browser.oversea.home.HomeMenuController as HomeMenuBuilder
import app.home.ui.HomeListObserver as HomeStateObserver
import homescreen.Mode
import app.home.ui.HomeParentListener as NestedScrollHandler
import app.helpers.ActionDispatcher as WindowInsetsHandler
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mode.CurrentMode
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.normalTabs
import mozilla.components.browser.state.selector.privateTabs
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.lib.state.ext.consumeFlow
import mozilla.components.lib.state.ext.consumeFrom
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged
import receivers.SponsoredClickListener
import results.FragmentResultHandler
import scroll.ScrollableFragment
import services.AppServices
import storecallbacks.TabStateCallback
import app.support.MiscHandler as SystemBarsInsetsListener
import theme.DefaultThemeManager
import app.analytics.Analytics.analytics
import app.utils.DimensionUtils as Dimens
import watchers.PromptStateCallback

/**
 * Taps on the bottom bar's home, tabs, game, AI and search items come in through the listener
 * overrides further down. Several members cast the host activity to HomeActivity, so the fragment
 * expects to be hosted by that activity.
 */
class HomeFragment : BaseFragment(), HomeBottomBar.Listener {
    private val args by navArgs<HomeFragmentArgs>()

    /**
     * Built once per fragment instance in onCreate. It outlives view recreation, so removing the
     * focus key from it in onViewCreated stops a later view of the same instance from opening
     * search again.
     */
    private lateinit var bundleArgs: Bundle
    /**
     * Set in onCreateView and nulled in onDestroyView; the many !! reads below assume they run
     * while the view exists, and coroutine bodies use ?. instead.
     */
    @JvmField var binding: FragmentHomeBinding? = null
    /**
     * Created in onCreateView with dispatchModeChanges as its callback, so mode changes it reports
     * reach the app store.
     */
    private lateinit var currentMode: CurrentMode
    /**
     * Holds the latest undo snackbar so onDestroyView can dismiss it if it is still showing.
     */
    private var snackbar: AppSnackbar? = null
    /**
     * Scoped to the activity, so its values survive this fragment's view being destroyed and made
     * again.
     */
    private val viewModel: HomeScreenViewModel by activityViewModels()
    /**
     * Kept so onConfigurationChanged can ask an open dialog to lay itself out again.
     */
    private var defaultBrowserDialog: DefaultBrowserDialog? = null

    /**
     * Filled by showGameEntry from the startup config; null or blank makes a game tap open search
     * instead.
     */
    private var gameUrl: String? = null

    /**
     * Handed to the menu builder: showing the menu navigates straight to settings and logs the
     * tap, and dismissing does nothing.
     */
    private val menuClickListener = object : MenuDialog.Listener {
        override fun onShow() {
            nav(R.id.homeFragment, ActionGlobalSettings())
            analytics.logEvent("click_menu_settings") {
                param("page", "home")
            }
        }

        override fun onDismiss() {}
    }

    /**
     * Read from the host activity on every access, so it always reflects that activity's current
     * manager.
     */
    val browsingModeStore: BrowsingModeManager
        get() = (activity as HomeActivity).browsingModeManager
    val homeViewModel: HomeScreenViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundleArgs = args.toBundle()
    }

    /**
     * The app store is told the resolved mode before the view is returned, so anything that reads
     * the store while the view is built sees the right mode.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        val activity = activity as HomeActivity
        val components = requireComponents
        currentMode = CurrentMode(browsingModeStore, ::dispatchModeChanges)
        // BrowsingMode and Mode are separate enums; the when maps each one across, for example
        // Private to Mode.Private.
        components.appStore.dispatch(
            AppAction.ModeChange(
                when (currentMode.browsingModeManager.resolveMode()) {
                    BrowsingMode.Normal -> Mode.Normal
                    BrowsingMode.Private -> Mode.Private
                },
            ),
        )

        activity.themeManager.applyStatusBarTheme(activity)

        return binding!!.root
    }

    private fun dispatchModeChanges(mode: Mode) {
        requireComponents.appStore.dispatch(AppAction.ModeChange(mode))
    }

    /**
     * Everything here reads the binding, so it all has to run before binding is set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val floatPromotionView = binding!!.floatPromotionView
        floatPromotionView.visibility = View.GONE
        // Cancelling and clearing the promotion view's job stops its coroutine from driving a view
        // that is being torn down.
        floatPromotionView.job?.cancel(null)
        floatPromotionView.job = null
        floatPromotionView.clearAnimation()
        // A local copy, so the null and isShown checks apply to one value.
        val snackbar = snackbar
        if (snackbar != null && snackbar.isShown) {
            this.snackbar?.dismiss()
        }
        binding = null
        // Only the fragment's own arguments Bundle is cleared; bundleArgs still keeps its copy for
        // the next view.
        arguments?.clear()
    }

    override fun onPause() {
        super.onPause()

        // In private mode the window background is reset to the common background color while the
        // home screen is paused.
        if (browsingModeStore.mode == BrowsingMode.Private) {
            activity?.window?.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.common_background_color)),
            )
        }

        requireComponents.useCases.sessionUseCases.updateLastAccess()

        // Shortcut line count and scroll-at-top state are copied into the activity-scoped view
        // model before the view can go away.
        homeViewModel.currentLines = binding!!.shortcutView.currentLines
        homeViewModel.isTop = binding!!.homeParentView.isTop
    }

    override fun onResume() {
        super.onResume()

        hideToolbar()

        // The root and homeParentView each get their own insets listener; both are set again on
        // every resume.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, WindowInsetsHandler(17))

        if (ThirdPartyUtils.isStatisticsEnabled()) {
            analytics.startStatistics(requireContext())
        }

        val activity = activity
        // When the activity asks for a home reset, the persisted homeReset flag is cleared here.
        if (activity is HomeActivity && activity.needsHomeReset) {
            requireContext().settings().homeReset = false
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding!!.homeParentView, SystemBarsInsetsListener())

        // A pending default-browser check shows the success dialog only outside the simplified
        // channel, when the feature is not limited and the prompt manager allows that key. Its
        // timestamp is written before the dialog shows.
        if (AppRuntime.pendingDefaultBrowserCheck && activity is HomeActivity) {
            if (!ChannelUtils.isSimplified()) {
                if (!FeatureUtils.isLimited(activity) &&
                    AppRuntime.promptManager.shouldShow("set_default_browser_search_success_home")
                ) {
                    activity.settings().lastDefaultBrowserSearchPromptTime = System.currentTimeMillis()
                    DefaultBrowserHelper(activity).showIfAlive(defaultBrowserSearchSuccessSetup(activity))
                }
            }
        }
        // Cleared whether or not the dialog appeared, so a pending check is used up by the first
        // resume that sees it.
        AppRuntime.pendingDefaultBrowserCheck = false

        requireComponents.useCases.sessionUseCases.updateLastAccess()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while the fragment is attached. onViewCreated reads it back and posts a
        // scroll restore.
        if (isAdded) {
            outState.putBoolean("key_is_top", binding!!.homeParentView.isTop)
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer uses viewLifecycleOwner as its lifecycle owner, and the one from an earlier
        // start is dropped first.
        val promotions = requireComponents.core.promotionRepository.promotions
        promotions.removeObservers(viewLifecycleOwner)
        promotions.observe(viewLifecycleOwner, HomeStateObserver(this))
    }

    /**
     * Rotation reapplies the orientation spacing, returns the scroll container and the news list
     * to the top, and relays out an open default-browser dialog.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationLayout()
        binding!!.homeParentView.reset()
        (childFragmentManager.findFragmentByTag("NewsFragment") as? ScrollableFragment)?.scrollToTop()
        defaultBrowserDialog?.updateLayout()
    }

    /** The spacing for the screen's orientation, also for a view made while it is landscape. */
    private fun applyOrientationLayout() {
        val params = binding!!.searchView.layoutParams as ConstraintLayout.LayoutParams
        // Orientation is taken from the system display size: 1080 wide by 2400 tall counts as
        // portrait, giving a 60dp top margin and vertical padding. An equal width and height falls
        // into the landscape branch, with no top margin and no vertical padding.
        if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels) {
            params.topMargin = Dimens.dpToPx(60)
            binding!!.weatherView.setPadding(Dimens.dpToPx(20), Dimens.dpToPx(17), Dimens.dpToPx(20), Dimens.dpToPx(17))
            binding!!.shortcutView.setPadding(Dimens.dpToPx(10), 0, Dimens.dpToPx(10), Dimens.dpToPx(12))
            binding!!.searchView.setPadding(Dimens.dpToPx(12), Dimens.dpToPx(4), Dimens.dpToPx(12), Dimens.dpToPx(4))
        } else {
            params.topMargin = Dimens.dpToPx(0)
            binding!!.weatherView.setPadding(Dimens.dpToPx(20), 0, Dimens.dpToPx(20), 0)
            binding!!.shortcutView.setPadding(Dimens.dpToPx(10), 0, Dimens.dpToPx(10), 0)
            binding!!.searchView.setPadding(Dimens.dpToPx(12), 0, Dimens.dpToPx(12), 0)
        }
        // Assigning the params back asks the view to lay itself out with the new margin.
        binding!!.searchView.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged once each time a home view is created, including recreations after returning from
        // another screen.
        analytics.logEvent("home")

        observeSearchEngineChanges()

        // Only one prompt is offered per view creation. The default browser dialog comes first,
        // and the wallpaper and notification dialogs are considered only when it is not due. Each
        // stored timestamp is written just before its dialog is shown, so throttling counts from
        // the last showing. None is offered under the unaccepted user agreement: accepting it pops
        // back to this screen, whose view is then made again.
        if (!ChannelUtils.isSimplified() && ThirdPartyUtils.checkInfoState()) {
            val application = AppRuntime.promptManager.application
            // The default-browser decision runs in this order: prompts disabled by device config,
            // then already the default, then a first-ever prompt, which is allowed without any
            // waiting period and clears its flag, then the throttle keyed on the last prompt time.
            val showDefaultBrowserDialog = if (DeviceConfig.get(application).promptsDisabled) {
                false
            } else if (DefaultBrowserDialog.isDefaultBrowser(application)) {
                // Already the default browser: nothing to offer.
                false
            } else if (application.settings().isFirstDefaultBrowserPrompt) {
                application.settings().isFirstDefaultBrowserPrompt = false
                true
            } else {
                PromptManager.shouldShowSince(
                    application.settings().lastDefaultBrowserPromptTime,
                    "set_default_browser_home",
                )
            }

            // When the default-browser dialog is due but the feature is limited, nothing is shown
            // at all, because the wallpaper and notification prompts live only in the else branch.
            if (showDefaultBrowserDialog) {
                if (!FeatureUtils.isLimited(requireContext())) {
                    requireContext().settings().lastDefaultBrowserPromptTime = System.currentTimeMillis()
                    DefaultBrowserDialog(requireActivity()).also { defaultBrowserDialog = it }.show()
                }
            } else {
                val settings = AppRuntime.promptManager.application.settings()
                // The wallpaper dialog has its own throttle key and timestamp; the notification
                // prompt is considered only when the wallpaper one is not due.
                if (PromptManager.shouldShowSince(settings.lastWallpaperDialogTime, "show_wallpaper_dialog")) {
                    requireContext().settings().lastWallpaperDialogTime = System.currentTimeMillis()
                    WallpaperDialogFragment().show(childFragmentManager, "WallpaperDialogFragment")
                } else if (AppRuntime.promptManager.canRequestNotifications() &&
                    AppRuntime.promptManager.canRequestNotifications()
                ) {
                    // Any result under the post_notification_permission key is handled by the
                    // listener registered on this same child fragment manager near the end of this
                    // method.
                    analytics.logEvent("show_post_notifications_p_dialog")
                    requireContext().settings().lastNotificationPromptTime = System.currentTimeMillis()
                    PostNotificationsPermissionDialogFragment().show(
                        childFragmentManager,
                        "PostNotificationsPermissionDialogFragment",
                    )
                }
            }
        }

        val context = view.context
        val viewLifecycleOwner = viewLifecycleOwner
        val homeActivity = activity as HomeActivity
        val navController = findNavController()
        // The menu button is passed inside a WeakReference, so the menu builder does not hold the
        // button itself strongly.
        val menuButton = WeakReference(binding!!.bottomBar.menuButton)
        HomeMenuBuilder(
            view,
            context,
            viewLifecycleOwner,
            homeActivity,
            navController,
            menuButton,
            menuClickListener,
        ).build()

        // Browser store state is forwarded to a callback object bound to this fragment for as long
        // as the fragment's lifecycle allows.
        consumeFrom(requireComponents.core.store, TabStateCallback(this, 11))

        // Two sentinel codes mean removing every tab of one kind; any other string is taken as a
        // single tab id. For example, all_private removes the private tabs and shows the private
        // undo message.
        homeViewModel.sessionToDelete?.also { sessionCode ->
            if (sessionCode == "all_normal" || sessionCode == "all_private") {
                removeAllTabsAndShowSnackbar(sessionCode)
            } else {
                removeTabAndShowSnackbar(sessionCode)
            }
        }
        // Cleared after use, so the deletion and its snackbar happen once and not again on the
        // next view.
        homeViewModel.sessionToDelete = null

        // Sets the counter from the store's current state before any later updates arrive.
        updateTabCounter(requireComponents.core.store.state)

        // The navigation argument sends the user straight to search, once, on arrival.
        if (bundleArgs.getBoolean(FOCUS_ON_ADDRESS_BAR)) {
            bundleArgs.remove(FOCUS_ON_ADDRESS_BAR)
            clickNavigateToBrowserSearch()
        }

        requireContext().getSavedWallpaper()?.let { setWallpaper(it) }

        val activity = activity as HomeActivity
        // Shared between invocations of the scroll position callback.
        val scrollState = Ref.ObjectRef<Any?>()

        // onConfigurationChanged fires only on later changes, so the first layout of a new view is
        // applied here. The simplified-channel margin override comes after it, or it would be
        // overwritten.
        applyOrientationLayout()
        if (ChannelUtils.isSimplified()) {
            val margins = binding!!.searchView.layoutParams as ViewGroup.MarginLayoutParams
            margins.topMargin = 0
        }

        // All three handlers receive this fragment; the scroll callback also gets the shared
        // scrollState holder.
        binding!!.homeParentView.setScrollPositionCallback(scrollPositionHandler(this, scrollState))
        val homeParentView = binding!!.homeParentView
        homeParentView.setOnNestedScrollListener(NestedScrollHandler(this))
        homeParentView.setOnTouchEventListener(promotionTouchHandler(this))

        // At startup weather is fetched only if location permission is already granted, since
        // auto-fetch never asks. INVISIBLE keeps the card's space in the layout.
        if (!FeatureUtils.isLimited(requireContext()) && !ChannelUtils.isSimplified()) {
            requestRemoteWeather(true)
        } else {
            binding!!.weatherView.visibility = View.INVISIBLE
        }

        homeViewModel.weatherState.observe(viewLifecycleOwner, weatherStateObserver(this))
        binding!!.weatherView.setOnClickListener {
            refreshWeather(activity)
        }
        binding!!.ivPromotion.setOnClickListener { nav(2131296848, ActionOnlyNavDirections(2131296356)) } // downloads ViewClickListener case 7

        // The home search bar shows the shortcut hint text and icon on the no-content background.
        val title = requireContext().getString(R.string.home_shortcut)
        val searchBinding = binding!!.searchView.binding
        searchBinding.tvHint.visibility = View.VISIBLE
        searchBinding.tvHint.text = title
        searchBinding.ivSearchIcon.visibility = View.VISIBLE
        searchBinding.root.setBackgroundResource(R.drawable.bg_no_content_tips)

        val searchView = binding!!.searchView
        // Tapping the bar or its hint opens the search dialog; the QR icon opens the scanner.
        searchView.onSearchClick = ::clickNavigateToBrowserSearch
        searchView.onHintClick = ::clickNavigateToBrowserSearch
        searchView.onQrScanClick = ::navigateToQrScan

        // The shortcut view is bound to shortcut storage and the user's chosen line count, and it
        // stops with this view's lifecycle.
        val currentAppTheme = requireComponents.core.shortcutStorage
        binding!!.shortcutView.bind(
            viewLifecycleOwner,
            ShortcutScene.Home,
            currentAppTheme,
            lines = requireContext().getAppPreferences().showShortcutsLines,
        )
        binding!!.shortcutView.setCallbacks(
            onShortcutClick = shortcutClickHandler(activity),
            onEditClick = ::navigateToEditShortcuts,
        )

        // Defaults are read once, while the recommended, extra and owner shortcuts are read again
        // on each call, so a newer startup config shows up on the next call. The owner list is
        // null when the activity cache has no entry.
        val defaultShortcuts = ShortcutConfig.defaultShortcuts(requireContext())
        val showShortcuts = {
            binding!!.shortcutView.setData(
                defaultShortcuts,
                BaseAppViewModel.recommendedShortcuts(),
                ShortcutConfig.extraShortcuts(),
                activity.sharedViewModel.cache.get("key_owner_shortcuts") as List<StartupConfigResponse.Shortcut>?,
            )
        }
        AppViewModels.get()
        // The first draw uses whatever config is already at hand.
        showShortcuts()
        // Shown again from each startup config that arrives (its promotion is posted with it): on
        // a first run none is at hand when the home first shows.
        AppViewModels.get().promotionLiveData.observe(viewLifecycleOwner) { showShortcuts(); showGameEntry() }

        // Called here for the config at hand, and again from the promotion observer above for each
        // config that arrives.
        showGameEntry()

        val preferences = requireContext().settings()
        // The guide runs at most once, because the shown flag is set right after launching it,
        // whether or not the animation finishes. Inside the coroutine binding?. is used since the
        // view may already be gone. Like the prompts above, it waits until the agreement is accepted.
        if (!preferences.aiGuideShown && ThirdPartyUtils.checkInfoState()) {
            if (!ChannelUtils.isSimplified()) {
                binding!!.aiGuideView.visibility = View.VISIBLE
                viewLifecycleOwner.lifecycleScope.launch {
                    binding?.aiGuideView?.startGuide()
                }
                requireContext().settings().aiGuideShown = true
            } else {
                binding!!.aiGuideView.visibility = View.GONE
            }
        } else {
            binding!!.aiGuideView.visibility = View.GONE
        }

        // Taps on the bottom bar are sent to the listener overrides in this class.
        binding!!.bottomBar.setListener(this)

        binding!!.flVoice.setOnClickListener(newsRefreshClickListener(this))

        AppRuntime.promptManager.events.observe(viewLifecycleOwner, PromptStateCallback(this, 7))

        // Posted, so it runs on a later main-thread turn after onViewCreated has returned.
        binding!!.shortcutView.post(shortcutLinesRunnable(this))

        AppViewModels.ensureLoaded()
        if (!ChannelUtils.isSimplified()) {
            // The news fragment found by tag after a recreation is reused, otherwise a new one is
            // made. Its result listeners are tied to viewLifecycleOwner, so they are dropped with
            // the view. On the simplified channel neither branch runs and no news is set up.
            if (requireContext().settings().isNewsEnabled) {
                val newsFragment = childFragmentManager.findFragmentByTag("NewsFragment")
                    ?: NewsFragment().also { it.arguments = Bundle() }
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.fcv_news, newsFragment, "NewsFragment")
                transaction.commit()

                childFragmentManager.setFragmentResultListener("news_click", viewLifecycleOwner, newsClickListener(this))
                childFragmentManager.setFragmentResultListener(
                    "news_sponsored_click",
                    viewLifecycleOwner,
                    SponsoredClickListener(this, 4),
                )
                childFragmentManager.setFragmentResultListener(
                    "news_setting",
                    viewLifecycleOwner,
                    FragmentResultHandler(this, 5),
                )
            } else {
                // With news turned off, a news fragment left from an earlier view is removed and
                // the hidden state is logged.
                val newsFragment = childFragmentManager.findFragmentByTag("NewsFragment")
                if (newsFragment != null) {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.remove(newsFragment)
                    transaction.commit()
                }
                analytics.logEvent("home_news_hidden")
            }
        }

        if (savedInstanceState != null) {
            // getBoolean returns false when the key is absent, for example when the state was
            // saved while the fragment was not attached.
            val isTop = savedInstanceState.getBoolean("key_is_top")
            binding!!.homeParentView.post(ScrollRestoreTask(1, this, isTop))
        }

        childFragmentManager.setFragmentResultListener(
            "post_notification_permission",
            viewLifecycleOwner,
            NotificationResultListener(this, 9),
        )

        if (!ChannelUtils.isSimplified()) {
            // A second observer on the same promotion LiveData, so each emitted value reaches both
            // this observer and the shortcut and game one above.
            AppViewModels.get().promotionLiveData.observe(viewLifecycleOwner, promotionObserver(this))
        }
    }

    private fun observeSearchEngineChanges() {
        // The state flow is reduced to the selected or default engine, and ifChanged drops
        // repeats, so the search view updates only when that engine actually changes. binding?.
        // lets an emission arrive after the view has gone.
        consumeFlow(requireComponents.core.store) { flow ->
            flow.map { state -> state.search.selectedOrDefaultSearchEngine }
                .ifChanged()
                .collect { searchEngine ->
                    binding?.searchView?.setSearchEngine(searchEngine)
                }
        }
    }

    /**
     * Removal happens before the snackbar appears; its undo action calls the tabs undo use case,
     * the dismiss action does nothing, and it is anchored to the bottom bar.
     */
    private fun removeAllTabsAndShowSnackbar(sessionCode: String) {
        if (sessionCode == "all_private") {
            requireComponents.useCases.tabsUseCases.removePrivateTabs()
        } else {
            requireComponents.useCases.tabsUseCases.removeNormalTabs()
        }

        val undoMessage = if (sessionCode == "all_private") {
            getString(R.string.snackbar_all_private_tabs_closed)
        } else {
            getString(R.string.snackbar_all_tabs_closed)
        }
        // Stored so onDestroyView can dismiss it if it is still on screen.
        snackbar = viewLifecycleOwner.lifecycleScope.allowUndo(
            requireView(),
            undoMessage,
            requireContext().getString(R.string.snackbar_deleted_undo),
            { requireComponents.useCases.tabsUseCases.undo.invoke() },
            {},
            binding!!.bottomBar,
        )
    }

    private fun removeTabAndShowSnackbar(sessionId: String) {
        // An id that is no longer in the store ends here quietly, with no removal and no snackbar.
        // The tab is looked up before removal so its private flag can still be read afterwards.
        val tab = requireComponents.core.store.state.findTab(sessionId) ?: return
        requireComponents.useCases.tabsUseCases.removeTab(sessionId)

        val undoMessage = if (tab.content.private) {
            requireContext().getString(R.string.snackbar_private_tab_closed)
        } else {
            requireContext().getString(R.string.snackbar_tab_closed)
        }
        snackbar = viewLifecycleOwner.lifecycleScope.allowUndo(
            requireView(),
            undoMessage,
            requireContext().getString(R.string.snackbar_deleted_undo),
            { requireComponents.useCases.tabsUseCases.undo.invoke() },
            {},
            binding!!.bottomBar,
        )
    }

    /** The game entry, from the startup config at hand (shown again, like the shortcuts, from each one that arrives). */
    private fun showGameEntry() {
        AppViewModels.get()
        // Takes the value of the first config key named home_bottom_bar_game_url. A missing config
        // or key leaves gameUrl null, which selects the no-update icon.
        gameUrl = AppViewModels.get().startupConfig?.keys?.firstOrNull { it.key == "home_bottom_bar_game_url" }?.value
        if (gameUrl.isNullOrBlank()) {
            binding!!.bottomBar.binding.ivGame.setImageResource(R.drawable.ic_bottom_bar_game_no_update)
        } else {
            updateGameEntryIcon()
        }
    }

    /**
     * Both times are formatted as eight-digit year-month-day text in the default time zone and
     * parsed to Long, so equal numbers mean the same calendar day. A last click of 0, meaning
     * never clicked, formats to the epoch day, which differs from today and gives the new icon. A
     * failed parse turns that side into 0.
     */
    fun updateGameEntryIcon() {
        val preferences = AppRuntime.promptManager.application.settings()
        val lastClickTime = preferences.lastGameClickTime
        val current = System.currentTimeMillis()

        // The badge is hidden once the game entry was opened on the current calendar day.
        val currentDate = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(current))
        val previousDate = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(lastClickTime))

        val currentTimeInt = try { currentDate.toLong() } catch (e: Exception) { 0L }
        val previousTimeInt = try { previousDate.toLong() } catch (e: Exception) { 0L }
        if (currentTimeInt == previousTimeInt) {
            binding!!.bottomBar.binding.ivGame.setImageResource(R.drawable.ic_bottom_bar_game)
        } else {
            binding!!.bottomBar.binding.ivGame.setImageResource(R.drawable.ic_bottom_bar_game_new)
        }
    }

    /**
     * Only tabs of the active mode are counted: in private mode with 3 private and 5 normal tabs
     * the counter shows 3 with private styling.
     */
    fun updateTabCounter(browserState: BrowserState) {
        val tabCount = if (browsingModeStore.mode.isPrivate) {
            browserState.privateTabs.size
        } else {
            browserState.normalTabs.size
        }
        binding!!.bottomBar.binding.tabCounter.setBrowsingMode(browsingModeStore.mode.isPrivate)
        binding!!.bottomBar.binding.tabCounter.setCount(tabCount)
    }

    /**
     * Fresh weather opens the weather page in the browser. If the last such open was on the same
     * calendar day, the add-widget dialog also shows, so it appears from the second tap of a day
     * onward. Then the time is stamped. Missing or stale weather, where isStale is true, makes a
     * manual request instead; a null isStale counts as fresh.
     */
    fun refreshWeather(activity: HomeActivity) {
        val requestState = homeViewModel.weatherState.value
        if (requestState?.weatherInfo != null && requestState.isStale != true) {
            activity.openToBrowserAndLoad(
                HomeWeatherView.getWeatherUrl(homeViewModel.weatherState.value?.weatherInfo),
                true,
                BrowserDirection.FromHome,
            )

            activity.settings().let {
                val weatherRefreshTime = it.lastWeatherRefreshTime
                val current = System.currentTimeMillis()

                val currentDate = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(current))
                val previousDate = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(weatherRefreshTime))

                val currentTimeInt = try { currentDate.toLong() } catch (e: Exception) { 0L }
                val previousTimeInt = try { previousDate.toLong() } catch (e: Exception) { 0L }
                if (currentTimeInt == previousTimeInt) {
                    activity.showAddWidgetsToDesktopDialog(0)
                }
            }

            activity.settings().lastWeatherRefreshTime = System.currentTimeMillis()
            return
        }
        requestRemoteWeather(false)
    }

    @SuppressLint("MissingPermission")
    fun getWeatherByLocation() {
        Log.e("Location", "getWeatherByLocation")
        val weatherView = binding!!.weatherView
        val weatherBinding = weatherView.binding
        weatherBinding.ivRefresh.visibility = View.VISIBLE
        weatherBinding.ivRefresh.setImageResource(2131231908)
        weatherBinding.ivWeather.setImageResource(HomeWeatherView.getWeatherIcon(99))
        weatherView.startRefresh()
        viewLifecycleOwner.lifecycleScope.launch {
            val weatherInfoPair = AppServices.location.getCurrentLocation(requireActivity())
            Log.e("Location", "getWeatherByLocation $weatherInfoPair")
            // A null location stops the spinner, and nothing else is requested. A location is kept
            // as "lat,long" for the home-screen widget and its update worker.
            if (weatherInfoPair == null) {
                binding!!.weatherView.stopRefresh()
            } else {
                MmkvStore.kv.encode("key_last_location", "${weatherInfoPair.second},${weatherInfoPair.first}")
                // Hands the location to the view model, which fetches weather and publishes it
                // through weatherState.
                homeViewModel.getWeatherInfoAndSet(weatherInfoPair)
            }
        }
    }

    /**
     * With every location permission granted it fetches right away. Otherwise the spinner stops,
     * an automatic fetch ends there without asking, and a manual one requests the permissions and
     * fetches only if they are granted.
     */
    fun requestRemoteWeather(isAutoFetch: Boolean) {
        Log.e("Location", "getRemoteWeatherInfo")
        val notGrantedPermissions =
            PermissionUtils.filterDeniedPermissions(requireContext(), PermissionUtils.locationPermissions.value)
        if (notGrantedPermissions.isEmpty()) {
            getWeatherByLocation()
            return
        }

        Log.e("Location", "notGrantedPermissions " + notGrantedPermissions.joinToString())
        binding!!.weatherView.stopRefresh()
        if (!isAutoFetch) {
            val activity = requireActivity() as HomeActivity
            val onGranted = { getWeatherByLocation() }
            requestPermissions(
                PermissionUtils.locationPermissions.value,
                true,
                false,
                locationPermissionResult(this, onGranted, activity),
            )
        }
    }

    fun clickNavigateToBrowserSearch() {
        // Opens the search dialog from the home destination with no initial argument.
        nav(R.id.homeFragment, ActionGlobalSearch(null))
    }

    /** The bottom bar's search icon and label open the search dialog, as the search bar does. */
    override fun onSearchClick(view: View) = clickNavigateToBrowserSearch()

    private fun navigateToQrScan() {
        nav(R.id.homeFragment, ActionGlobalQrScan())
    }

    private fun navigateToEditShortcuts() {
        nav(R.id.homeFragment, ActionGlobalEditShortcuts())
    }

    /**
     * Does nothing while news is off. The first tap that can move the content to the top does only
     * that and logs page top; otherwise the container is reset, the news list scrolls to its top
     * and page normal is logged.
     */
    override fun onHomeClick(view: View) {
        if (!requireContext().settings().isNewsEnabled) {
            return
        }
        AppViewModels.ensureLoaded()
        with(binding!!.homeParentView) {
            if (canMoveToTop) {
                moveToTop()
                analytics.logEvent("click_home_bottombar_home") {
                    param("page", "top")
                }
                return
            }
        }
        binding!!.homeParentView.reset()
        (childFragmentManager.findFragmentByTag("NewsFragment") as? ScrollableFragment)?.scrollToTop()
        analytics.logEvent("click_home_bottombar_home") {
            param("page", "normal")
        }
    }

    override fun onTabsClick(view: View) {
        // Always opens the tabs tray on the normal tabs page, whatever the current browsing mode.
        nav(R.id.homeFragment, ActionGlobalTabsTray(false, Page.NormalTabs))
        analytics.logEvent("click_bottombar_multi_window") {
            param("page", "home")
        }
    }

    /**
     * The click time is stored before updateGameEntryIcon runs, so the badge clears at once, and
     * then the game URL opens. With no game URL the tap falls back to the search dialog.
     */
    override fun onGameClick(view: View) {
        val url = gameUrl
        if (!url.isNullOrBlank()) {
            val preferences = requireContext().settings()
            preferences.lastGameClickTime = System.currentTimeMillis()
            updateGameEntryIcon()
            analytics.logEvent("bottom_bar_open_game")
            (requireActivity() as HomeActivity).openUrl(url, BrowserDirection.FromHome)
            return
        }
        clickNavigateToBrowserSearch()
    }

    fun setWallpaper(wallpaperEntity: WallpaperEntity) {
        // Returns early when detached or not hosted by HomeActivity, since both the binding and
        // the theme manager are needed.
        if (!isAdded) {
            return
        }
        val activity = activity as? HomeActivity ?: return

        val themeManager = activity.themeManager as DefaultThemeManager
        val isPrivate = themeManager.currentTheme == BrowsingMode.Private

        // The private theme always counts as night; otherwise the activity's night mode decides.
        val isNight = if (!isPrivate) activity.isNightMode() else true
        // A default wallpaper at night uses the theme's background resource and never the mask. A
        // custom wallpaper loads its thumbnail and shows the darkening mask only at night, for
        // example in private mode.
        if (wallpaperEntity.isDefault) {
            binding!!.wallpaperMask.visibility = View.GONE
            if (isNight) {
                val typedValue = TypedValue()
                activity.theme.resolveAttribute(R.attr.background, typedValue, true)
                binding!!.ivWallpaper.setImageResource(typedValue.resourceId)
            } else {
                binding!!.ivWallpaper.load(wallpaperEntity.resId)
            }
        } else {
            binding!!.wallpaperMask.visibility = if (isNight) View.VISIBLE else View.GONE
            binding!!.ivWallpaper.load(wallpaperEntity.thumbnailUrl)
        }
    }

    override fun onAiClick(view: View) {
        // Hides the guide before starting the AI screen, so it is already gone when the user comes
        // back.
        binding!!.aiGuideView.visibility = View.GONE
        AiActivity.start(requireContext(), null)
        analytics.logEvent("click_ai_home_bottom")
    }

    private companion object {
        /**
         * The navigation argument key read from bundleArgs in onViewCreated to open search on
         * arrival.
         */
        const val FOCUS_ON_ADDRESS_BAR = "focusOnAddressBar"
    }
}
