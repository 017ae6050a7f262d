package com.talvono.browser.oversea

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.FloatingWindow
import androidx.navigation.fragment.DialogFragmentNavigator
import app.ids.BookmarkArgs
import app.ids.BrowserSearchDialogArgs
import directions.ActionGlobalQrScan
import browsingstate.BrowsingModeManager
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserActivity
import com.talvono.ai.AiActivity
import com.talvono.browser.oversea.utils.ThirdPartyUtils
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.browser.BrowserFragment
import com.talvono.browser.oversea.view.setTabCount
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.ktx.kotlin.isUrl
import mozilla.components.support.base.feature.UserInteractionHandler
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.feature.intent.processing.TabIntentProcessor
import theme.DefaultThemeManager
import app.settings.TipDialogFragment
import extensions.BookmarkFolderHelper
import helpers.getSavedWallpaper
import androidx.fragment.app.DialogFragment
import app.di.AppSetup
import app.support3.NotificationChannelHelper
import androidx.core.os.bundleOf
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.getAppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The main activity: hosts the navigation graph (home screen first). On a first run, while the
 * agreement is not yet accepted, the agreement screen is shown above the home screen; accepting it
 * pops that screen and hands the intent to [handleIntent]. Once accepted, each start sets up the
 * third-party services (startup config, consent, messaging) as accepting does.
 */
open class HomeActivity : AppCompatActivity(), NavHostActivity {

    val themeManager = DefaultThemeManager(BrowsingMode.Normal)

    val browsingModeManager = BrowsingModeManager(BrowsingMode.Normal) { mode ->
        themeManager.currentTheme = mode
        // A home on screen follows at once: its status bar, its counter of the mode's tabs and its
        // wallpaper.
        shownHome()?.let {
            themeManager.applyStatusBarTheme(this)
            it.updateTabCounter(components.core.store.state)
            getSavedWallpaper()?.let(it::setWallpaper)
        }
        // A browser on screen counts the mode's tabs on its bar, under the mode's status bar.
        (getNavHost().childFragmentManager.primaryNavigationFragment as? BrowserFragment)?.takeIf { it.view != null }?.let {
            themeManager.applyStatusBarTheme(this)
            it.binding.bottomBar.setTabCount(components.core.store.state.getNormalOrPrivateTabs(mode.isPrivate).size)
        }
    }

    /** Set when the home screen is to be reset once it resumes. */
    var needsHomeReset = false

    /** The time of the last back press, for press-back-again-to-exit. */
    @JvmField
    var lastBackPressTime = 0L

    /** Downloads seen in progress, by id, until they finish. */
    val downloadStates = HashMap<String, DownloadState>()

    /** Holds the user's own shortcuts under "key_owner_shortcuts". */
    val sharedViewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // A recreated activity (configuration change, process death) keeps the mode it was in.
        if (savedInstanceState?.getBoolean("browsing_mode_private") == true) browsingModeManager.mode = BrowsingMode.Private
        // The screens' title bar: they show it with their title and menus, or hide it; its up arrow goes back.
        setSupportActionBar(findViewById(R.id.navigation_toolbar))
        BookmarkFolderHelper.setupActionBar(this)
        themeManager.applyStatusBarTheme(this)
        sharedViewModel.init()

        if (savedInstanceState == null) {
            if (!ThirdPartyUtils.checkInfoState()) {
                getNavHost().navController.navigate(R.id.userAgreementFragment)
            } else {
                AppSetup.initThirdParty(this)
                handleIntent(intent)
            }
        } else if (ThirdPartyUtils.checkInfoState()) {
            // Rebuilt in a new process (ended while in the background): its configs load once, as at a start.
            ThirdPartyUtils.initThirdParty(this)
        }
        // A wallpaper applied while the home shows (its picker dialog) shows on it at once.
        AppSetup.appViewModel.wallpaper.observe(this) { wallpaper -> shownHome()?.setWallpaper(wallpaper) }
        // app.browser.ui.DispatchingLambda's default case: an agreement newer than the one accepted,
        // as the start fetched it, is offered for acceptance (the dialog stores its version).
        AppGlobals.baseAppViewModel.agreementInfoLiveData.observe(this) { response ->
            val data = response?.data ?: return@observe
            val updateTime = data.updateTime ?: return@observe
            if (response.code == 200 && getAppPreferences().agreementVersion < data.version) {
                app.di.UpdateInfoDialog().apply { arguments = bundleOf("version" to data.version, "update_time" to updateTime) }
                    .show(supportFragmentManager, "UserAgreementUpdateDialogFragment")
            }
        }
        // Once the tabs are restored, the home offers to go back to the page shown when the app was left.
        components.core.store.flowScoped(this) { observeRestoreComplete(components.core.store, this, it) }
        // A download seen running and then finished may offer to make this the default browser.
        components.core.store.flowScoped(this) { observeDownload(this, it) }
        // The system back (ArgAction's default case): the shown screen takes it first (a page goes
        // back, full screen ends); on home a first press only shows a hint, and another within two
        // seconds goes back or leaves.
        onBackPressedDispatcher.addCallback(this) {
            val screens = getNavHost().childFragmentManager
            if (screens.fragments.any { it is UserInteractionHandler && it.onBackPressed() }) return@addCallback
            if (screens.primaryNavigationFragment is HomeFragment && SystemClock.elapsedRealtime() - lastBackPressTime > 2000L) {
                Toast.makeText(this@HomeActivity, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
                lastBackPressTime = SystemClock.elapsedRealtime()
            } else if (!getNavHost().navController.popBackStack()) {
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("browsing_mode_private", browsingModeManager.mode.isPrivate)
    }

    override fun onStop() {
        super.onStop()
        // A custom tab's activity leaves the page the browser was left on as it was.
        if (this is ExternalAppBrowserActivity) return
        getAppPreferences().lastPageIsWeb = getNavHost().navController.currentDestination?.id == R.id.browserFragment
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // While the agreement waits, accepting it hands the intent on, as at the start.
        if (ThirdPartyUtils.checkInfoState()) handleIntent(intent)
    }

    fun getNavHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    /** The fragment whose child manager holds the screens of the graph. */
    fun getHomeFragment(): NavHostFragment = getNavHost()

    /**
     * Opens the link that a VIEW intent carries, an app link, shared text or a web search; returns
     * whether the intent was handled.
     */
    open fun handleIntent(intent: Intent?): Boolean {
        // The mode a link from another app opens in, as IntentReceiverActivity worked it out.
        intent?.takeIf { it.hasExtra("private_browsing_mode") }?.let { browsingModeManager.mode = BrowsingMode.fromBoolean(it.getBooleanExtra("private_browsing_mode", false)) }
        // Reopened from the recent apps, the task hands back the intent it started with, which was opened then.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) return false
        intent?.data?.takeIf { it.scheme == "ddu-browser" }?.let { return handleAppLink(it) }
        // IntentReceiverActivity asks not to show what it hands on again from the recent apps (or what no processor opens).
        if (intent?.getBooleanExtra("open_to_browser", true) == false) return false
        // Shared text and web searches open in a new tab through the tabs' intent processor (ProviderSwitch case 12).
        if (intent?.action == Intent.ACTION_SEND || intent?.action == Intent.ACTION_WEB_SEARCH) {
            return TabIntentProcessor(components.useCases.tabsUseCases, newTabSearch(), browsingModeManager.mode.isPrivate).process(intent)
                .also { if (it) openToBrowser(BrowserDirection.FromGlobal) }
        }
        val url = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
        if (url.isNullOrBlank()) {
            return false
        }
        // A link is an address as it came, its spaces (which no address holds) escaped: never a search.
        openToBrowserAndLoad(url.replace(" ", "%20"), true, BrowserDirection.FromGlobal)
        return true
    }

    /**
     * Opens what an app link ("ddu-browser://", from the widget's buttons and the download
     * notification) names: a page (open?url=), the search dialog, bookmarks, history, downloads
     * the QR scanner or the AI chat; "open" without a url just shows home.
     */
    private fun handleAppLink(link: Uri): Boolean {
        val directions = when (link.host) {
            "open" -> return link.getQueryParameter("url")?.let { openToBrowserAndLoad(it, true, BrowserDirection.FromGlobal) } != null
            "search" -> BrowserSearchDialogArgs(null)
            "urls_bookmarks" -> BookmarkArgs()
            "urls_history" -> ActionOnlyNavDirections(R.id.action_global_history)
            "urls_downloads" -> ActionOnlyNavDirections(R.id.action_global_downloads)
            "scan" -> ActionGlobalQrScan()
            "ai" -> return true.also { AiActivity.start(this, null) }
            else -> return false
        }
        // A link to the screen shown leaves it the only copy.
        getNavHost().navController.navigate(directions, navOptions { launchSingleTop = true })
        return true
    }

    fun openToBrowser(from: BrowserDirection, customTabSessionId: String? = null) {
        val navController = getNavHost().navController
        // A dialog over the browser (its search dialog, also over the tabs tray there) goes, and the browser under it shows the page.
        if (navController.currentDestination is DialogFragmentNavigator.Destination &&
            navController.currentBackStack.value.lastOrNull { it.destination !is FloatingWindow }?.destination?.id == R.id.browserFragment
        ) {
            navController.popBackStack(R.id.browserFragment, false)
            return
        }
        if (navController.currentDestination?.id != R.id.browserFragment &&
            navController.graph.findNode(R.id.browserFragment) != null
        ) {
            // The scanner is done once its code opens: back from the page does not return to it.
            if (navController.currentDestination?.id == R.id.qrFragment) navController.popBackStack()
            navController.navigate(R.id.browserFragment)
        }
    }

    /**
     * Loads a URL, or searches for the text when it is no URL or [forceSearch] is set, in a new
     * tab of the current browsing mode or in the selected tab, then shows the browser.
     */
    fun openToBrowserAndLoad(
        searchTermOrURL: String,
        newTab: Boolean,
        from: BrowserDirection,
        customTabSessionId: String? = null,
        searchEngine: SearchEngine? = null,
        forceSearch: Boolean = false,
        flags: EngineSession.LoadUrlFlags = EngineSession.LoadUrlFlags.none(),
    ) {
        openToBrowser(from, customTabSessionId)
        val useCases = components.useCases
        val private = browsingModeManager.mode.isPrivate
        // The selected tab of the other mode (the menu's private switch leaves it shown) is not loaded into: a new tab of the mode.
        @Suppress("NAME_SHADOWING")
        val newTab = newTab || components.core.store.state.selectedTab.let { it != null && it.content.private != private }
        // What was searched for or opened is kept as input history (the search dialog's words), outside private mode.
        // An address by the search dialog's own test (its icon's), with the spaces around it dropped.
        val text = searchTermOrURL.trim()
        if (!private) lifecycleScope.launch { openToBrowserAndLoad(this@HomeActivity, text) }
        if (!forceSearch && text.isUrl()) {
            // A scheme is a name and a colon not followed by a port number ("localhost:8080" has none).
            val url = if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:(?!\\d)").containsMatchIn(text)) text else "http://$text"
            if (newTab) {
                useCases.tabsUseCases.addTab(url, flags = flags, private = private)
            } else {
                // As the toolbar's own paste and go: the tab's earlier search words go.
                components.core.store.state.selectedTabId?.let { components.core.store.dispatch(ContentAction.UpdateSearchTermsAction(it, "")) }
                useCases.sessionUseCases.loadUrl(url, flags = flags)
            }
        } else if (newTab) {
            newTabSearch()(searchTermOrURL, searchEngine = searchEngine)
        } else {
            useCases.searchUseCases.defaultSearch(searchTermOrURL, searchEngine = searchEngine, flags = flags)
        }
    }

    /** The search that opens its results in a new tab of the current browsing mode. */
    private fun newTabSearch() = components.useCases.searchUseCases.run {
        if (browsingModeManager.mode.isPrivate) newPrivateTabSearch else newTabSearch
    }

    /** Like [openToBrowserAndLoad], first switching to private mode when [prePrivateMode] is set. */
    fun openBrowserAndLoad(
        searchTermOrURL: String,
        newTab: Boolean,
        from: BrowserDirection,
        prePrivateMode: Boolean = false,
    ) {
        if (prePrivateMode) {
            browsingModeManager.mode = BrowsingMode.Private
        }
        openToBrowserAndLoad(searchTermOrURL, newTab, from)
    }

    /** The modal progress shown by [showLoading] until [hideLoading]; null while none shows. */
    private var loadingDialog: Dialog? = null

    /**
     * Shows a modal progress over the activity while a screenshot is taken or a rewarded ad
     * loads; a second call while it shows does nothing.
     */
    fun showLoading() {
        if (loadingDialog?.isShowing == true || isFinishing) {
            return
        }
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
    }

    /** The home, when it is the screen shown. */
    private fun shownHome() = (getNavHost().childFragmentManager.primaryNavigationFragment as? HomeFragment)?.takeIf { it.view != null }

    /** Closes the home's wallpaper picker, and the progress of its ad request if any. */
    fun dismissWallpaperDialog() {
        hideLoading()
        (shownHome()?.childFragmentManager?.findFragmentByTag("WallpaperDialogFragment") as? DialogFragment)?.dismiss()
    }

    /** Closes the progress of [showLoading], if any. Callers end every ad outcome with it. */
    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Opens the system screen where the default browser is chosen. */
    fun openSetDefaultBrowserOption() {
        try {
            startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        /** Read by listeners so that this class is initialised before they run. */
        @JvmField
        var initState = 0
    }

    /** Opens a page from the home menu (help, what's new); [openToBrowserAndLoad] under the menu's name. */
    fun openPage(url: String, newTab: Boolean, from: BrowserDirection) = openToBrowserAndLoad(url, newTab, from)

    /**
     * Offers the desktop widget in a [TipDialogFragment], at most once a calendar day; [type] picks
     * its texts: 0 from the weather card, 1 from the search dialog, each when used again the same day.
     */
    fun showAddWidgetsToDesktopDialog(type: Int) {
        val preferences = getAppPreferences()
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        if (format.format(Date(preferences.lastShowAddWidgetsToDesktopDialogDate)) == format.format(Date()) ||
            isFinishing || supportFragmentManager.isStateSaved
        ) {
            return
        }
        preferences.lastShowAddWidgetsToDesktopDialogDate = System.currentTimeMillis()
        TipDialogFragment().apply { arguments = bundleOf("type" to type) }
            .show(supportFragmentManager, "TipDialogFragment")
    }

    override fun requireSupportActionBar() = supportActionBar!!

    // The hosted screens that set no title of their own call this from onResume: the bar shows
    // again (after the home screen hid it) under the app's name.
    override val binding = object : NavHostActivity.Binding {
        override fun onFragmentResumed() {
            supportActionBar?.run { title = this@HomeActivity.title; show() }
        }
    }

    /**
     * Called once the downloads screen or a finished download changed the downloads red-dot flag;
     * the menus read the flag again when they are drawn.
     */
    fun refreshDownloadsRedDot() {
        invalidateOptionsMenu()
    }

    /** Notifications were allowed from the home screen's prompt: the weather channel is set up. */
    fun onPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.createWeatherNotificationChannel(this)
        }
    }

    /** Views that show whether notifications are allowed are drawn again. */
    fun refreshPermissionViews() {
        invalidateOptionsMenu()
    }

    /** The app's preferences, for the screens the activity hosts. */
    fun preferences() = getAppPreferences()

    /** The search dialog was opened again on the same day: the widget is offered ([showAddWidgetsToDesktopDialog]). */
    fun onSearchDialogReopened(type: Int) = showAddWidgetsToDesktopDialog(type)

    /** The browsing mode that the menus read and switch. */
    fun menuProvider() = browsingModeManager

    /** Opens a URL from the home screen (shortcuts, news, promotions) in a new tab. */
    fun openUrl(url: String, from: BrowserDirection?, isUserAdded: Boolean = false) {
        // A shortcut may name the app's own screens ("ddu-browser://ai"), which open as app links.
        if (url.startsWith("ddu-browser://") && handleAppLink(Uri.parse(url))) return
        openToBrowserAndLoad(url, true, from ?: BrowserDirection.FromHome)
        // The third open of a server shortcut marked addToDesktop offers it for the home screen.
        lifecycleScope.launch(Dispatchers.IO) { recordAndShowDesktopShortcut(url) }
    }
}
