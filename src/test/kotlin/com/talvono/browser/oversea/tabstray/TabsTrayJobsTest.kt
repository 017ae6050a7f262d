/*
 * Launches the app under Robolectric, adds tabs and downloads to the browser store, opens the tabs
 * tray from the home bottom bar and drives it with taps. It then checks the navigation
 * destination, the store's tabs and downloads, the browsing mode, the started services and the
 * posted notifications. The main looper stays paused, so each step that posts work is followed by
 * idle(), which runs the queued tasks before the next assertion reads state. The tray is a dialog
 * fragment found among the nav host's child fragments. Its window is measured and laid out at 1080
 * by 1920, so its list places rows before they are looked up by their text.
 */
package com.talvono.browser.oversea.tabstray

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.BrowserFragment
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.feature.downloads.AbstractFetchDownloadService
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.selector.selectedTab
import org.robolectric.annotation.Config
import com.talvono.browser.oversea.AppStart.find

/** The tabs tray's jobs, from the home bottom bar's tabs button: open, close, the private page, a new tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class TabsTrayJobsTest {
    /**
     * Runs every task queued on the paused main looper, so clicks, store updates and navigation
     * have landed before the test reads them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Climbs from the view to its nearest clickable ancestor and clicks that, since find returns
     * the text that shows a title while the click belongs to the row around it. A clickable view
     * must lie on the way up, because the cast needs each parent to be a View. Idles after the
     * click.
     */
    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)
    /**
     * The id of the current navigation destination, which the tests compare with R.id values; the
     * !! fails when the controller has no destination.
     */
    private fun dest(home: HomeActivity) = AppStart.navHost(home).navController.currentDestination!!.id

    /** Starts the app with [tabs], opens the tray and lays out its window. */
    private fun openTray(vararg tabs: TabSessionState): Pair<HomeActivity, TabsTrayFragment> {
        // The tabs are dispatched before the tabs button is clicked, so the tray opens with them
        // already in the store.
        val home = AppStart.launch()
        tabs.forEach { home.components.core.store.dispatch(TabListAction.AddTabAction(it)) }
        idle()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        idle()
        // single() fails the test when the tray fragment is missing or present twice.
        val tray = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
        layout(tray)
        return home to tray
    }

    /**
     * Measures the tray window's decor view at exactly 1080 by 1920, places it at the origin and
     * idles, then returns it for searching. Tests call it again after every change of page or
     * list, so each search sees the current rows.
     */
    private fun layout(tray: TabsTrayFragment): View = tray.dialog!!.window!!.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        idle()
    }

    private fun tab(id: String, title: String, private: Boolean = false) = TabSessionState(id = id, content = ContentState("https://example.com/$id", title = title, private = private))

    @Test
    fun theTrayOpensOnTheSelectedTabFarDownItsList() {
        // Forty tabs are added, and select is true only when it == 37, so the selected row lies
        // far down the list. Seeing "Page 37" shown therefore means the tray opened on it.
        val home = AppStart.launch()
        (1..40).forEach { home.components.core.store.dispatch(TabListAction.AddTabAction(tab("t$it", "Page $it"), select = it == 37)) }
        idle()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        idle()
        // The window as it lays itself out (a layout at another size would move the rows).
        val tray = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
        assertTrue(find(tray.dialog!!.window!!.decorView, "Page 37")!!.isShown)
    }

    @Test
    fun tappingATabShowsItInTheBrowserWhichLoadsItsPage() {
        val (home, tray) = openTray(tab("a", "Page A"), tab("b", "Page B"))
        // tap climbs from the title text to the clickable row of tab b.
        tap(find(layout(tray), "Page B")!!)
        assertEquals(R.id.browserFragment, dest(home))
        assertEquals("b", home.components.core.store.state.selectedTabId)
        // A tab with no page yet (added, restored at start or brought back by undo) loads its address when shown.
        val page = (home.components.core.store.state.selectedTab!!.engineState.engineSession as SystemEngineSession).webView
        assertEquals("https://example.com/b", shadowOf(page).lastLoadedUrl)
    }

    /** The page's tab, picked from the tray after the page's menu switched the mode away from it: the app takes its mode. */
    @Test
    fun pickingTheShownTabPutsTheAppInItsMode() {
        val home = AppStart.launch()
        // Opens a page from the home item showing "Wikipedia", making the browser fragment current
        // with that page's tab selected.
        tap(find(home.window.decorView, "Wikipedia")!!)
        home.browsingModeManager.mode = BrowsingMode.Private // the menu's private toggle
        // The browser page's own tabs button opens the tray while the mode is private.
        tap(AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding.bottomBar.findViewById(R.id.tab_counter))
        val tray = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
        // Tab 0 of the tray's tab layout, the page other than the private one at index 1.
        tray.binding!!.tabLayout.getTabAt(0)!!.select()
        val page = home.components.core.store.state.selectedTab!!.content
        // Finds the row by what it shows: the title, or the URL while the page has no title.
        tap(find(layout(tray), page.title.ifEmpty { page.url })!!)
        // Picking the normal tab turned the private mode set above back to normal.
        assertEquals(BrowsingMode.Normal, home.browsingModeManager.mode)
    }

    @Test
    fun closingTheLastTabGoesHomeWhichDropsIt() {
        val (home, tray) = openTray(tab("a", "Page A"))
        // With one tab there is one close button, so findViewById returns that tab's.
        tap(layout(tray).findViewById(R.id.tray_tab_close))
        assertEquals(R.id.homeFragment, dest(home))
        assertTrue(home.components.core.store.state.tabs.isEmpty())
    }

    /** What closing all rests on (the tray's menu that offers it exists nowhere): a fresh home drops the page's tabs. */
    @Test
    fun closingEveryNormalTabGoesHomeWhichDropsThemAll() {
        // Two normal tabs and one private one; only the normal ones are handed to selectAll.
        val (home, tray) = openTray(tab("a", "Page A"), tab("b", "Page B"), tab("p", "Secret", private = true))
        tray.tabsTrayInteractor.selectAll(home.components.core.store.state.tabs.filter { !it.content.private })
        idle()
        assertEquals(R.id.homeFragment, dest(home))
        // The private tab survives, so only the normal tabs were dropped.
        assertEquals(listOf("p"), home.components.core.store.state.tabs.map { it.id })
    }

    @Test
    fun closingTheLastPrivateTabWithADownloadRunningAsksThenCancelsItAndCloses() {
        val (home, tray) = openTray(tab("a", "Page A"), tab("p", "Secret", private = true))
        // A private download still in progress, the case where closing the last private tab asks
        // first.
        val download = DownloadState("https://files.test/big.zip", "big.zip", status = DownloadState.Status.DOWNLOADING, private = true)
        home.components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        // Index 1 of the tab layout is the private page, so the close button found next belongs to
        // tab p.
        tray.binding!!.tabLayout.getTabAt(1)!!.select()
        tap(layout(tray).findViewById(R.id.tray_tab_close))
        // The cancel prompt is a child of the tray, and tab p stays open until it is answered.
        val prompt = tray.childFragmentManager.fragments.filterIsInstance<DownloadCancelDialogFragment>().single()
        assertTrue("p" in home.components.core.store.state.tabs.map { it.id })
        (prompt.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Drains Robolectric's record of started services: nextStartedService returns null once
        // none are left, which ends the sequence.
        val started = generateSequence { shadowOf(home.application).nextStartedService }.toList()
        // One of the started services must be the download service's cancel intent carrying this
        // download's id.
        assertTrue(started.any { it.action == AbstractFetchDownloadService.ACTION_CANCEL && it.getStringExtra(AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID) == download.id })
        // Tab p closed after the answer, leaving only the normal tab.
        assertEquals(listOf("a"), home.components.core.store.state.tabs.map { it.id })
    }

    @Test
    fun closingTheLastPrivateTabTakesThePrivateDownloadsOffTheListAndTheirNotificationsAway() {
        val (home, tray) = openTray(tab("a", "Page A"), tab("p", "Secret", private = true))
        val store = home.components.core.store
        // A finished private download and a finished normal one; closing the private tab should
        // drop only the first.
        val secret = DownloadState("https://files.test/secret.pdf", "secret.pdf", status = DownloadState.Status.COMPLETED, private = true)
        store.dispatch(DownloadAction.AddDownloadAction(secret))
        store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://files.test/kept.pdf", "kept.pdf", status = DownloadState.Status.COMPLETED)))
        // Its finished notification, under the id the download service posts it with.
        val notifications = home.getSystemService(NotificationManager::class.java)
        // Posted before the close, so the check below shows whether closing took it away.
        notifications.notify(secret.id.hashCode(), Notification.Builder(home, "downloads").setContentTitle("secret.pdf").build())
        tray.binding!!.tabLayout.getTabAt(1)!!.select()
        tap(layout(tray).findViewById(R.id.tray_tab_close))
        // Only the normal download is left on the list.
        assertEquals(listOf("kept.pdf"), store.state.downloads.values.map { it.fileName })
        // No notification remains, so the posted one went with its download.
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun closingTheLastNormalTabLeavesThePrivateDownloadsUnasked() {
        // The tray opens on the normal page, so the close button found belongs to tab a.
        val (home, tray) = openTray(tab("a", "Page A"), tab("p", "Secret", private = true))
        // A running private download, which would cause a prompt if tab p were closed.
        home.components.core.store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://files.test/big.zip", "big.zip", status = DownloadState.Status.DOWNLOADING, private = true)))
        tap(layout(tray).findViewById(R.id.tray_tab_close))
        // Goes home straight away with no prompt, because the tab closed is a normal one.
        assertEquals(R.id.homeFragment, dest(home))
        assertEquals(listOf("p"), home.components.core.store.state.tabs.map { it.id })
    }

    @Test
    fun thePrivatePageListsThePrivateTabs() {
        val (_, tray) = openTray(tab("a", "Page A"), tab("p", "Secret", private = true))
        tray.binding!!.tabLayout.getTabAt(1)!!.select()
        val root = layout(tray)
        // Selecting index 1 moved the tray store to the private page.
        assertEquals(Page.PrivateTabs, tray.tabsTrayStore.state.page)
        assertTrue(find(root, "Secret")!!.isShown)
        // Passes when no view shows "Page A" or when the one found is hidden.
        assertTrue(find(root, "Page A")?.isShown != true)
    }

    @Test
    fun newTabButtonOpensTheSearchDialogInThePagesMode() {
        val (home, tray) = openTray(tab("a", "Page A"))
        tap(layout(tray).findViewById(R.id.new_tab_button))
        assertEquals(R.id.browserSearchDialogFragment, dest(home))
        // Only on arrival: back home from a page, the home shows itself, not the search again.
        val nav = AppStart.navHost(home).navController
        // Leaves home for a page and comes back, to check that the search dialog does not open
        // again.
        nav.navigate(R.id.browserFragment)
        idle()
        nav.popBackStack(R.id.homeFragment, false)
        idle()
        assertEquals(R.id.homeFragment, dest(home))

        // On the private page it is a search in private mode.
        AppStart.navHost(home).navController.popBackStack(R.id.homeFragment, false)
        idle()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        idle()
        val tray2 = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single()
        // The private page again, so the new tab button switches to private mode.
        tray2.binding!!.tabLayout.getTabAt(1)!!.select()
        tap(layout(tray2).findViewById(R.id.new_tab_button))
        assertTrue(home.browsingModeManager.mode.isPrivate)
        assertEquals(R.id.browserSearchDialogFragment, dest(home))
    }
}
