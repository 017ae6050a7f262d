package com.talvono.browser.oversea.settings.deletebrowsingdata

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.support3.GleanMetricsRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.engine.system.SystemEngine
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.storage.sync.PlacesBookmarksStorage
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.sitepermissions.OnDiskSitePermissionsStorage
import mozilla.components.feature.tabs.TabsUseCases
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delete-browsing-data screen's deletions: each empties only its own kind of data. */
@RunWith(RobolectricTestRunner::class)
class DefaultDeleteBrowsingDataControllerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun deletesTabsDownloadsAndHistoryEachOnItsOwn() = runBlocking {
        val store = BrowserStore()
        store.dispatch(TabListAction.AddTabAction(createTab("https://a.test/")))
        store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://a.test/f.pdf", "f.pdf")))
        val history = PlacesHistoryStorage(context)
        history.recordVisit("https://a.test/", PageVisit(VisitType.LINK))
        val controller = DefaultDeleteBrowsingDataController(
            TabsUseCases(store).removeAllTabs, DownloadsUseCases(store).removeAllDownloads, history,
            PlacesBookmarksStorage(context), OnDiskSitePermissionsStorage(context), store,
            BrowserIcons(context, HttpURLConnectionClient()), SystemEngine(context), Dispatchers.Unconfined,
        )

        controller.deleteTabs()
        assertEquals(0, store.state.tabs.size)
        assertEquals(1, store.state.downloads.size)
        assertEquals(1, history.getVisited().size)

        controller.deleteDownloads()
        assertEquals(0, store.state.downloads.size)
        controller.deleteBrowsingData()
        assertEquals(0, history.getVisited().size)
    }

    @Test
    fun choicesStartCheckedAndAreKept() {
        val settings = GleanMetricsRegistry(context)
        assertTrue(settings.deleteCookies)
        settings.deleteCookies = false
        assertFalse(GleanMetricsRegistry(context).deleteCookies)
        assertTrue(GleanMetricsRegistry(context).deleteDownloads)
    }
}
