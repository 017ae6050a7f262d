/*
 * Turns a tapped browser menu item into its action: navigation away from the browser screen,
 * private, text-only or desktop mode switches, a theme picker dialog, bookmark and shortcut
 * changes, or a screenshot. Each item handled by the `when` also logs an analytics event. The
 * helpers read the tab from the app's shared browser store and run storage work in coroutines.
 * Those coroutines start in the lifecycle owner's scope, deferred until it is started, and the
 * shortcut work runs again inside a private main-thread scope. Results appear as snackbars
 * anchored to the menu button's parent view, or as toasts through a file-level helper that keeps
 * only one toast alive.
 */
package com.talvono.browser.oversea.components.bottombar

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.home.HomeMenu
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataHelper.delete as deleteAndQuit
import com.talvono.browser.oversea.utils.ScreenshotUtils
import com.talvono.browser.oversea.view.menu.MenuButton
import app.dialogs.ListDialog
import dialogs.ListDialogSetup as NightModeSelector
import app.ids.BookmarkArgs
import app.ids.BookmarkEditArgs
import app.ids.DeleteBrowsingDataArgs
import app.ids.ScreenshotArgs
import app.browser.callbacks3.BrowserCallbacks as Flags
import helpers.ContextStringHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.selector.selectedTab
import navigation.nav
import prefs.NightModeCallback as AppPreferencesSetter
import snackbar.MenuSnackbar
import app.ads2.ToastHolder
import app.analytics.Analytics.analytics
import java.lang.ref.WeakReference

/**
 * The menu button is held weakly, so every use goes through `get()` and is skipped once the view
 * is gone. The shortcut helpers find their tab by `sessionId`, while bookmarks and screenshots use
 * the store's currently selected tab.
 */
class BrowserMenuBuilder(
    @JvmField val context: Context,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val activity: HomeActivity,
    @JvmField val navController: NavController,
    @JvmField val sessionId: String,
    @JvmField val menuButton: WeakReference<MenuButton>,
    bottomBar: BrowserBottomBarView,
    @JvmField val onFindInPage: (() -> Unit)?,
) {

    /**
     * Written from outside. `addToShortcuts` updates its flags only when it is set.
     */
    @JvmField
    var homeMenu: HomeMenu? = null

    /**
     * Created on first use. `MainScope` runs on the main dispatcher under a supervisor job, so one
     * failed child does not cancel the others.
     */
    private val scope: CoroutineScope by lazy { MainScope() }

    /**
     * Items with no branch fall to `else` and do nothing. Spacer and Placeholder both call
     * `addOrEditBookmarks`, which chooses between adding and editing by itself; only the logged
     * event name differs.
     */
    fun onItemTapped(item: HomeMenu.Item) {
        when (item) {
            HomeMenu.Item.Spacer -> {
                addOrEditBookmarks()
                analytics.logEvent("click_menu_add_bookmarks")
            }
            HomeMenu.Item.Placeholder -> {
                addOrEditBookmarks()
                analytics.logEvent("click_menu_edit_bookmarks")
            }
            HomeMenu.Item.Bookmarks -> {
                navController.nav(R.id.browserFragment, BookmarkArgs())
                analytics.logEvent("click_menu_bookmarks") { param("page", "browser") }
            }
            HomeMenu.Item.History -> {
                navController.nav(R.id.browserFragment, ActionOnlyNavDirections(R.id.action_global_historyFragment))
                analytics.logEvent("click_menu_history") { param("page", "browser") }
            }
            HomeMenu.Item.Downloads -> {
                navController.nav(R.id.browserFragment, ActionOnlyNavDirections(R.id.action_global_downloadsFragment))
                analytics.logEvent("click_menu_downloads") { param("page", "browser") }
            }
            HomeMenu.Item.AddShortcuts -> {
                addToShortcuts()
                analytics.logEvent("click_menu_add_shortcuts")
            }
            HomeMenu.Item.EditShortcuts -> {
                removeFromShortcuts()
                analytics.logEvent("click_menu_remove_shortcuts")
            }
            HomeMenu.Item.NightMode, HomeMenu.Item.ThemeToggle -> {
                // The value built here is handed to the preference setter below, so picking a row
                // can act on this builder after the dialog closes.
                val dispatcher = reloadAfterThemeChange(this)
                // The list's rows: 0 day mode, 1 night mode, 2 follow system
                val i = if (ContextStringHelper.themeSettings(context).isFollowSystem()) {
                    2
                } else if (ContextStringHelper.themeSettings(context).isNightMode()) {
                    1
                } else {
                    0
                }
                val setter = AppPreferencesSetter(context, dispatcher)
                val dialog: Dialog = ListDialog(context)
                // The selector fills the empty list dialog with the rows, the preselected index
                // and the setter before it is shown.
                NightModeSelector(context, i, setter).invoke(dialog)
                dialog.show()
                analytics.logEvent("click_menu_night_mode") { param("page", "browser") }
            }
            HomeMenu.Item.PrivateModeOn -> {
                // Popping to the browser fragment (not inclusive) removes any screens above it
                // before the mode changes, leaving the browser on top.
                navController.popBackStack(R.id.browserFragment, false)
                activity.browsingModeManager.mode = BrowsingMode.Private
                analytics.logEvent("click_menu_private_mode") {
                    param("page", "browser")
                    param("param", "on")
                }
            }
            HomeMenu.Item.PrivateModeOff -> {
                navController.popBackStack(R.id.browserFragment, false)
                activity.browsingModeManager.mode = BrowsingMode.Normal
                analytics.logEvent("click_menu_private_mode") {
                    param("page", "browser")
                    param("param", "off")
                }
            }
            HomeMenu.Item.Exit -> {
                // The event is logged before the delete-and-quit call starts.
                analytics.logEvent("click_menu_exit") { param("page", "browser") }
                deleteAndQuit(activity, lifecycleOwner.lifecycleScope)
            }
            HomeMenu.Item.AddToDesktop -> {
                // `addToHomescreen` runs in the lifecycle scope, and the analytics event is logged
                // without waiting for it.
                lifecycleOwner.lifecycleScope.launch {
                    ContextStringHelper.getApp(context).useCases.webAppUseCases.addToHomescreen()
                }
                analytics.logEvent("click_menu_add_desktop")
            }
            HomeMenu.Item.TextOnlyOn -> {
                // Both the stored setting and the `Flags` value change, and the reload then
                // applies them to the current page.
                ContextStringHelper.settings(context).textOnlyMode = true
                Flags.textOnly = true
                showToast(2131951784)
                ContextStringHelper.getApp(context).useCases.sessionUseCases.reload()
                analytics.logEvent("click_menu_text_only") {
                    param("page", "browser")
                    param("param", "on")
                }
            }
            HomeMenu.Item.TextOnlyOff -> {
                ContextStringHelper.settings(context).textOnlyMode = false
                Flags.textOnly = false
                showToast(2131951783)
                ContextStringHelper.getApp(context).useCases.sessionUseCases.reload()
                analytics.logEvent("click_menu_text_only") {
                    param("page", "browser")
                    param("param", "off")
                }
            }
            HomeMenu.Item.FindInPage -> {
                // With no callback supplied, only the analytics event is logged.
                onFindInPage?.invoke()
                analytics.logEvent("click_menu_find_in_page")
            }
            HomeMenu.Item.DesktopModeOn -> {
                // Unlike text-only, this branch asks the session for the desktop site directly
                // instead of calling reload.
                ContextStringHelper.settings(context).desktopMode = true
                Flags.desktopMode = true
                ContextStringHelper.getApp(context).useCases.sessionUseCases.requestDesktopSite(true)
                showToast(2131951762)
                analytics.logEvent("click_menu_desktop_mode") {
                    param("page", "browser")
                    param("param", "on")
                }
            }
            HomeMenu.Item.DesktopModeOff -> {
                ContextStringHelper.settings(context).desktopMode = false
                Flags.desktopMode = false
                ContextStringHelper.getApp(context).useCases.sessionUseCases.requestDesktopSite(false)
                showToast(2131951760)
                analytics.logEvent("click_menu_desktop_mode") {
                    param("page", "browser")
                    param("param", "off")
                }
            }
            HomeMenu.Item.FontSize -> {
                navController.nav(R.id.browserFragment, ActionOnlyNavDirections(R.id.action_global_fontSizeFragment))
                analytics.logEvent("click_menu_font_size") { param("page", "browser") }
            }
            HomeMenu.Item.Footer -> {
                screenShot()
                analytics.logEvent("click_menu_screenshot")
            }
            HomeMenu.Item.Header -> {
                navController.nav(R.id.browserFragment, DeleteBrowsingDataArgs())
                analytics.logEvent("click_menu_clear") { param("page", "browser") }
            }
            else -> Unit
        }
    }

    /**
     * Returns silently when no tab is selected or no URL can be found. For example, with reader
     * mode active and `activeUrl` set, that URL is the one bookmarked. With reader mode active and
     * `activeUrl` null, nothing happens. The bookmark title always comes from the selected tab's
     * content.
     */
    fun addOrEditBookmarks() {
        val selectedTab =
            ContextStringHelper.getApp(context).getBaseAppViewModel().store.state.selectedTab ?: return
        // In reader mode the bookmark points to the article's URL
        val tab = ContextStringHelper.getApp(context).getBaseAppViewModel().store.state.findTab(selectedTab.id)
        val url = if (tab != null && tab.readerState.active) {
            tab.readerState.activeUrl
        } else {
            selectedTab.content.url
        }
        if (url == null) {
            return
        }
        // Work waits until the lifecycle is at least STARTED. The lookup runs on IO, and only a
        // bookmark whose URL matches exactly counts as existing.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                val bookmarks = ContextStringHelper.getApp(context).getBaseAppViewModel().bookmarksStorage
                    .getBookmarksWithUrl(url)
                val existing = bookmarks.firstOrNull { it.url == url }
                if (existing != null) {
                    withContext(Dispatchers.Main) {
                        // The menu's toggle rows leave it open; the editor takes the screen.
                        menuButton.get()?.menuDialog?.dismiss()
                        navController.nav(R.id.browserFragment, BookmarkEditArgs(guidToEdit = existing.guid))
                    }
                } else {
                    // Called while still on the IO context; `addBookmarks` switches to Main itself
                    // for the UI steps.
                    addBookmarks(url, selectedTab.content.title)
                }
            }
        }
    }

    /**
     * Blank URLs return silently. Any exception, whether from storage or from building the
     * snackbar, is caught and reported with a toast on the main thread.
     */
    private suspend fun addBookmarks(url: String, title: String) {
        try {
            if (url.isBlank()) {
                return
            }
            // A mutable holder lets the IO block write the new guid, and lets the snackbar action
            // built later read it.
            val guid = Ref.ObjectRef<String>()
            withContext(Dispatchers.IO) {
                guid.element = ContextStringHelper.getApp(context).getBaseAppViewModel().bookmarksStorage
                    .addItem(BookmarkRoot.Mobile.id, url, title, null)
            }
            withContext(Dispatchers.Main) {
                ContextStringHelper.settings(context).hasAddedBookmark = true
                // The menu is closed before the snackbar appears, and the snackbar is anchored to
                // the menu button's parent.
                activity.closeMenu()
                menuButton.get()?.let { view ->
                    val snackbar = MenuSnackbar.make(view, 0)
                    snackbar.setAnchorView(view.parent as View)
                    snackbar.binding.message.text = context.getString(2131951730)
                    snackbar.setAction(context.getString(2131951963), editAddedBookmark(this@BrowserMenuBuilder, guid))
                    snackbar.show()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showToast(2131951719)
            }
        }
    }

    /**
     * Counts all stored shortcuts against the configured maximum. Below it, the current tab is
     * added both as a shortcut and as a pinned top site, followed by a snackbar offering to show
     * shortcuts at home. For example, with a limit of 8 and 7 stored, the add goes ahead.
     */
    private fun addToShortcuts() {
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            val shortcuts = ContextStringHelper.getApp(context).getBaseAppViewModel().shortcutsStorage.dao.getAll()
            // At or above the limit nothing is added, the add-shortcut item is disabled and keeps
            // offering the add. For example, with a limit of 8 and 8 stored, the add is blocked.
            if (shortcuts.size >= ContextStringHelper.settings(context).maxShortcutCount) {
                homeMenu?.addShortcutsEnabled = false
                homeMenu?.isCurrentUrlAddedShortcut = false
                showToast(2131953198)
            } else {
                // `join` keeps the lifecycle coroutine suspended until the storage work and
                // snackbar finish. If the session's tab is not found, nothing is added and no
                // snackbar appears.
                scope.launch {
                    val tab = ContextStringHelper.getApp(context).getBaseAppViewModel().store.state
                        .findTabOrCustomTab(sessionId) ?: return@launch
                    ContextStringHelper.getApp(context).getBaseAppViewModel().shortcutsStorage
                        .addShortcut(tab.content.url, tab.content.title, false, null)
                    ContextStringHelper.getApp(context).useCases.topSitesUseCase
                        .addPinnedSites(tab.content.title, tab.content.url)
                    withContext(Dispatchers.Main) {
                        menuButton.get()?.let { view ->
                            val snackbar = MenuSnackbar.make(view, -1)
                            snackbar.setAnchorView(view.parent as View)
                            snackbar.binding.message.text = context.getString(2131951755)
                            snackbar.setAction(context.getString(2131953112), showShortcutsAtHome(this@BrowserMenuBuilder))
                            snackbar.show()
                        }
                    }
                }.join()
            }
        }
    }

    /**
     * Deletes every shortcut row with the tab's URL, then removes the first pinned site with that
     * same URL, if there is one. The toast appears whenever the tab is found, even if nothing
     * matched.
     */
    private fun removeFromShortcuts() {
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            scope.launch {
                val tab = ContextStringHelper.getApp(context).getBaseAppViewModel().store.state
                    .findTabOrCustomTab(sessionId) ?: return@launch
                ContextStringHelper.getApp(context).getBaseAppViewModel().shortcutsStorage.dao
                    .deleteByUrl(tab.content.url)
                val pinnedSites = ContextStringHelper.getApp(context).getBaseAppViewModel().pinnedSiteStorage
                    .getPinnedSites()
                val topSite = pinnedSites.firstOrNull { it.url == tab.content.url }
                if (topSite != null) {
                    ContextStringHelper.getApp(context).useCases.topSitesUseCase.removeTopSites(topSite)
                }
                withContext(Dispatchers.Main) {
                    showToast(2131951776)
                }
            }.join()
        }
    }

    /**
     * Works only for tabs backed by a WebView engine session; for other engines, or with no
     * selected tab, it returns quietly.
     */
    private fun screenShot() {
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            val selectedTab = ContextStringHelper.getApp(context).getBaseAppViewModel().store.state.selectedTab
                ?: return@launchWhenStarted
            val tab = ContextStringHelper.getApp(context).getBaseAppViewModel().store.state.findTab(selectedTab.id)
                ?: return@launchWhenStarted
            val engineSession = tab.engineState.engineSession
            if (engineSession !is SystemEngineSession) {
                return@launchWhenStarted
            }
            val webView = engineSession.webView
            // The loading indicator covers both captures: first the visible area, then the full
            // page.
            activity.showLoading()
            val visibleFile = ScreenshotUtils.captureWebView(webView, false)
            val fullFile = ScreenshotUtils.captureWebView(webView, true)
            activity.hideLoading()
            // Either capture may yield no file. Its path then reaches the screenshot screen as
            // null.
            val visiblePath = visibleFile?.path
            val fullPath = fullFile?.path
            navController.nav(R.id.browserFragment, ScreenshotArgs(visiblePath, fullPath))
        }
    }
}

/**
 * Cancels the previously stored toast first, so rapid taps replace the message instead of queueing
 * behind it. The application context lets the toast outlive the activity.
 */
private fun showToast(resId: Int) {
    ToastHolder.toast?.cancel()
    // The toast is created with null text, and the string resource is set just below.
    val toast = Toast.makeText(AppGlobals.appContext(), null as CharSequence?, Toast.LENGTH_SHORT)
    ToastHolder.toast = toast
    toast.setText(resId)
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}
