package com.talvono.browser.oversea.settings.deletebrowsingdata

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import com.talvono.browser.oversea.components.storage.InputHistoryStorage
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.storage.BookmarksStorage
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.sitepermissions.SitePermissionsStorage
import mozilla.components.feature.tabs.TabsUseCases

/**
 * Deletes one kind of browsing data per call, for the delete-browsing-data screen. The engine is
 * the system WebView, so cookies and the page cache are cleared through the WebView's own stores;
 * those calls run on [coroutineContext] (the main thread).
 */
class DefaultDeleteBrowsingDataController(
    private val removeAllTabs: TabsUseCases.RemoveAllTabsUseCase,
    private val removeAllDownloads: DownloadsUseCases.RemoveAllDownloadsUseCase,
    private val historyStorage: HistoryStorage,
    private val bookmarkStorage: BookmarksStorage,
    private val permissionStorage: SitePermissionsStorage,
    private val store: BrowserStore,
    private val icons: BrowserIcons,
    private val engine: Engine,
    private val coroutineContext: CoroutineContext,
) {
    suspend fun deleteTabs() {
        // Deleted tabs are not kept among the recently closed ones, which would open them again.
        withContext(coroutineContext) { removeAllTabs(recoverable = false) }
    }

    suspend fun deleteBrowsingData() {
        historyStorage.deleteEverything()
        // The search dialog's opened addresses and searched words offer the deleted pages again.
        InputHistoryStorage(icons.context).inputHistoryDao.clearInputHistory()
        withContext(coroutineContext) {
            WebStorage.getInstance().deleteAllData()
            // The recently closed tabs go with the history they hold.
            store.state.closedTabs.forEach { store.dispatch(RecentlyClosedAction.RemoveClosedTabAction(it)) }
        }
    }

    suspend fun deleteCookies() {
        withContext(coroutineContext) { CookieManager.getInstance().removeAllCookies(null) }
    }

    suspend fun deleteCachedFiles() {
        icons.clear()
        withContext(coroutineContext) {
            val webView = WebView(icons.context)
            webView.clearCache(true)
            webView.destroy()
        }
    }

    suspend fun deleteSitePermissions() {
        permissionStorage.removeAll()
    }

    suspend fun deleteDownloads() {
        withContext(coroutineContext) { removeAllDownloads() }
    }
}
