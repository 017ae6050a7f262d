package com.talvono.browser.oversea.tabstray

import androidx.navigation.NavController
import browser.modegate.BrowsingModeGate
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.components.AppStore
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.TabsUseCases
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.browser.state.state.TabSessionState as TabSessionWrapper
import tray.NavigationInteractor
import app.support3.GleanMetricsRegistry

class TabsTrayController(
    activity: HomeActivity,
    appStore: AppStore,
    val tabsTrayStore: TabsTrayStore,
    val browserStore: BrowserStore,
    settings: GleanMetricsRegistry,
    @JvmField val settingsHolder: BrowsingModeGate,
    @JvmField val navController: NavController,
    val onTabSelected: (String) -> Unit,
    @JvmField val navigationInteractor: NavigationInteractor,
    val tabsUseCases: TabsUseCases,
    val onTabSelectedAction: (Int, Boolean) -> Unit,
    val onEmptyAction: () -> Unit,
    val onPrivateChanged: (Boolean) -> Unit,
    val onDeleteConfirm: (Int, String, String?) -> Unit,
) {
    /**
     * Closing the last tab of its mode is handed to callbacks. Only other tabs are removed
     * directly here.
     */
    fun closeTab(tabId: String, source: String?, checkRelated: Boolean) {
        // An unknown tab id does nothing.
        val tab = browserStore.state.findTab(tabId) ?: return
        val isPrivate = tab.content.private
        if (browserStore.state.getNormalOrPrivateTabs(isPrivate).size == 1) {
            val downloads = runningPrivateDownloads()
            // Closing the last private tab with private downloads running asks first, with their
            // count, unless checkRelated is true.
            if (!checkRelated && isPrivate && downloads.isNotEmpty()) {
                val size = downloads.size
                onDeleteConfirm(size, tabId, source)
                return
            }
            onEmptyAction()
            onTabSelected(tabId)
            return
        } else {
            // The mode of the closed tab is reported so the tray can stay on that page.
            tabsUseCases.removeTab(tabId)
            val tabsSelectPrivate = tab.content.private
            onPrivateChanged(tabsSelectPrivate)
        }
    }

    /** Private downloads still initiated, downloading or paused. */
    fun runningPrivateDownloads() = browserStore.state.downloads.values.filter {
        it.private && (it.status == DownloadState.Status.INITIATED || it.status == DownloadState.Status.DOWNLOADING || it.status == DownloadState.Status.PAUSED)
    }

    /**
     * The tab is selected before navigating. Nothing is navigated if browserFragment is
     * already current.
     */
    fun openTabInTray(tab: TabSessionWrapper) {
        tabsUseCases.selectTab(tab.id)
        // The picked tab's mode, also when it is the tab already shown (no selection change to follow).
        settingsHolder.setMode(BrowsingMode.fromBoolean(tab.content.private))
        onEmptyAction()
        with(navController) {
            // Pop back to the destination if it is on the back stack, otherwise navigate to it.
            if (currentDestination?.id != R.id.browserFragment) {
                if (!popBackStack(R.id.browserFragment, false)) {
                    navigate(R.id.browserFragment)
                }
            }
        }
    }

    /**
     * Removes the tab from the multi-selection. onClick uses it to toggle a tab off, and
     * onUnselect uses it too.
     */
    fun selectTab(tab: TabSessionWrapper) {
        tabsTrayStore.dispatch(TabsTrayAction.RemoveFromSelection(tab))
    }
}
