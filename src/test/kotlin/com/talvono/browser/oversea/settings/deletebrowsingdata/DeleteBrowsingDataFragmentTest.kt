package com.talvono.browser.oversea.settings.deletebrowsingdata

import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.data.database.BrowserDatabase
import android.webkit.CookieManager
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.settings.SettingsNav
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Settings -> delete browsing data: the rows count the open tabs and visited pages; deleting with
 * the tabs unchecked removes history (with the recently closed tabs), cookies and downloads but keeps the tabs and shows the new
 * counts; deleting with only the tabs checked closes them and goes back to settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class DeleteBrowsingDataFragmentTest {
    @Test
    fun deletesTheCheckedDataAndShowsTheNewCounts() {
        val home = AppStart.launch()
        val core = home.components.core
        home.components.useCases.tabsUseCases.addTab("https://one.test/")
        runBlocking { core.historyStorage.recordVisit("https://one.test/", PageVisit(VisitType.LINK)) }
        val visited = runBlocking { core.historyStorage.getVisited() }.size
        core.store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://one.test/f.zip", directoryPath = "/tmp")))
        CookieManager.getInstance().setCookie("https://one.test/", "a=b")
        // An address opened from the search dialog, which it offers again.
        val opened = BrowserDatabase.getInstance(home).inputHistoryDao()
        runBlocking { opened.insertInputHistory(InputHistoryEntity(isUrl = true, content = "https://one.test/", ts = 1L)) }
        // A closed tab, which the recently closed tabs offer until the history goes.
        home.components.useCases.tabsUseCases.run { removeTab(addTab("https://closed.test/", selectTab = false)) }
        assertFalse(core.store.state.closedTabs.isEmpty())

        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_delete_browsing_data))
        val screen = SettingsNav.current(home) as DeleteBrowsingDataFragment
        val rows = screen.binding!!
        assertFalse(rows.progressBar.isShown) // no deletion runs yet
        val tabs = core.store.state.tabs.size
        assertEquals(home.getString(R.string.history_description, tabs), rows.openTabsItem.subtitleView.text.toString())
        SettingsNav.waitFor { rows.browsingDataItem.subtitleView.text.toString() == home.getString(R.string.extra_path_description, visited) }

        rows.openTabsItem.performClick()
        assertFalse(rows.openTabsItem.isChecked)
        rows.deleteData.performClick()
        // While it deletes, the progress shows and the button is off.
        assertTrue(rows.progressBar.isShown && !rows.deleteData.isEnabled)
        SettingsNav.waitFor { rows.browsingDataItem.subtitleView.text.toString() == home.getString(R.string.extra_path_description, 0) }
        assertFalse(rows.progressBar.isShown)
        assertTrue(runBlocking { core.historyStorage.getVisited() }.isEmpty() && core.store.state.closedTabs.isEmpty())
        assertTrue(runBlocking { opened.getAllInputHistory() }.isEmpty())
        assertTrue(core.store.state.downloads.isEmpty())
        assertFalse(CookieManager.getInstance().hasCookies())
        assertEquals(tabs, core.store.state.tabs.size)
        assertEquals(R.id.deleteBrowsingDataFragment, AppStart.navHost(home).navController.currentDestination!!.id)

        listOf(rows.browsingDataItem, rows.cookiesItem, rows.cachedFilesItem, rows.sitePermissionsItem, rows.downloadsItem)
            .forEach { it.performClick() }
        rows.openTabsItem.performClick()
        rows.deleteData.performClick()
        SettingsNav.waitFor { AppStart.navHost(home).navController.currentDestination!!.id == R.id.settingsFragment }
        // The deleted tabs are gone, not kept among the recently closed ones.
        assertTrue(core.store.state.tabs.isEmpty() && core.store.state.closedTabs.isEmpty())
    }
}
