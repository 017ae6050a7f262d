/*
 * Robolectric tests that drive the whole app from launch through the browser screen. Every test
 * starts the home activity with AppStart.launch and opens the Wikipedia shortcut, either directly
 * or through pageDownload. It then acts on the browser fragment's views, on the shared browser
 * store from home.components, or on the shadow WebView's callbacks, and asserts navigation
 * destinations, store state, shadow counters or queued service and activity starts. Each UI action
 * is followed by idle(), because work posted to the main looper stays pending until the looper is
 * idled and the assertions depend on it having run. Download tests share the GUIDE link,
 * pageDownload to raise the prompt, and assertFetched to match the store's record against the
 * service starts the application has queued.
 */
package com.talvono.browser.oversea.browser

import android.content.Intent
import android.view.KeyEvent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.downloads.BrowserStartDownloadDialogFragment
import com.talvono.browser.oversea.downloads.DownloadService
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.feature.downloads.AbstractFetchDownloadService.Companion.EXTRA_DOWNLOAD_ID
import mozilla.components.feature.findinpage.view.FindInPageBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.talvono.browser.oversea.view.TextProgressBar
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.talvono.browser.oversea.AppStart.find

/** The browser screen opened from a home shortcut: its toolbar (whose search loads in it), back button, pull to refresh, a page's download (saved beside a file of its name) and its task page (which shares its file), find in page and an empty restore. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BrowserFragmentTest {
    /**
     * Runs every task queued on the main looper. Tests call it after each action so that posted
     * work has finished before they assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks the view, or else walks up its parents to the nearest clickable one. This lets a
     * label found by its text reach the click handler of the row that holds it.
     */
    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)

    /** Starts the app and opens the Wikipedia shortcut; returns the browser screen. */
    private fun openShortcut(home: HomeActivity): BrowserFragment {
        // find searches the home window's view tree for the shortcut's label, and the !! fails the
        // test at once if no such label is shown.
        tap(find(home.window.decorView, "Wikipedia")!!)
        // single() throws on zero or on several browser fragments, so this also checks that
        // opening the shortcut stacked exactly one browser screen.
        return AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
    }

    /**
     * Casts the selected tab's engine session to the system engine's session to reach its WebView.
     * The WebView's Robolectric shadow records loads, reloads and back calls, and the !! and the
     * cast throw if no tab is selected.
     */
    private fun webView(home: HomeActivity) =
        (home.components.core.store.state.selectedTab!!.engineState.engineSession as SystemEngineSession).webView

    @Test
    fun theToolbarShowsThePageAndATapOpensTheSearchDialogOnIt() {
        val home = AppStart.launch()
        // The toolbar is expected to be the first child of the toolbar container, and the cast
        // fails if another view comes first.
        val toolbar = openShortcut(home).binding.toolbarContainer.getChildAt(0) as BrowserToolbar
        assertEquals("https://www.wikipedia.org/", toolbar.display.origin.urlView.text.toString())

        tap(toolbar.display.origin.urlView)
        val host = AppStart.navHost(home)
        assertEquals(R.id.browserSearchDialogFragment, host.navController.currentDestination!!.id)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
        // The dialog's own store starts with the shown page's address as its query, so the user
        // edits the current URL.
        assertEquals("https://www.wikipedia.org/", dialog.mStore.state.query)
        // The selected tab and the tab count are recorded before submitting, so the check below
        // can prove the address loaded in place.
        val shown = home.components.core.store.state.selectedTab!!
        val tabs = home.components.core.store.state.tabs.size

        // A typed address loads in that browser screen; no second one is stacked on it.
        val edit = dialog.binding!!.searchView.binding.searchEditText
        edit.setText("example.org")
        // Enter is sent as a key down followed by a key up, the pair a real key press delivers.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        idle()
        // Once the query is submitted the dialog is gone: the browser is current and home sits
        // directly behind it.
        assertEquals(R.id.browserFragment, host.navController.currentDestination!!.id)
        assertEquals(R.id.homeFragment, host.navController.previousBackStackEntry!!.destination.id)
        assertTrue(home.components.core.store.state.selectedTab!!.content.url.contains("example.org"))
        // The tab id and the tab count are compared as one pair; a newly opened tab would change
        // both.
        assertEquals(shown.id to tabs, home.components.core.store.state.selectedTabId to home.components.core.store.state.tabs.size)
    }

    @Test
    fun backGoesBackInThePageHistoryThenHomeWhereASecondPressLeaves() {
        val home = AppStart.launch()
        val back = openShortcut(home).binding.bottomBar.findViewById<View>(R.id.back_button)
        val webView = webView(home)
        // A second page loading in the tab, one page behind it: back works before it finishes.
        home.components.useCases.sessionUseCases.loadUrl("https://example.com/")
        // Two history entries give the shadow WebView a page to go back to. onPageStarted then
        // leaves a load in progress, the case the back button must still handle.
        shadowOf(webView).pushEntryToHistory("https://www.wikipedia.org/")
        shadowOf(webView).pushEntryToHistory("https://example.com/")
        webView.webViewClient.onPageStarted(webView, "https://example.com/", null)
        idle()
        val nav = AppStart.navHost(home).navController

        tap(back)
        // The bottom bar's back button makes exactly one WebView goBack call and keeps the browser
        // screen current.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(R.id.browserFragment, nav.currentDestination!!.id)

        // The system back: with no page behind, home; there a first press only shows a hint.
        shadowOf(webView).setCanGoBack(false)
        // With no history left and the page finished, the system back press below is expected to
        // leave for home instead of going back in the page.
        webView.webViewClient.onPageFinished(webView, "https://www.wikipedia.org/")
        idle()
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the test's clock starts near 0
        home.onBackPressedDispatcher.onBackPressed()
        // The first press at home only shows the exit hint toast, and the activity keeps running.
        assertEquals(home.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // An immediate second press finishes the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun anAddressTypedAfterASearchDropsTheSearchsWords() {
        val home = AppStart.launch()
        val toolbar = openShortcut(home).binding.toolbarContainer.getChildAt(0) as BrowserToolbar
        val host = AppStart.navHost(home)
        // Each call taps the toolbar again and returns the newly opened dialog; single() requires
        // the previous dialog to be gone.
        fun dialog(): BrowserSearchDialogFragment {
            tap(toolbar.display.origin.urlView)
            return host.childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
        }
        // A search is submitted first and an address second, each from its own dialog.
        for (typed in listOf("free encyclopedia", "example.org")) {
            val edit = dialog().binding!!.searchView.binding.searchEditText
            edit.setText(typed)
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { edit.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER)) }
            idle()
        }
        assertEquals("http://example.org", dialog().mStore.state.query)
    }

    /** A bookmarklet typed into the address bar runs on the page shown, which keeps its address. */
    @Test
    fun aJavascriptAddressTypedRunsOnThePageWhichKeepsItsAddress() {
        val home = AppStart.launch()
        val toolbar = openShortcut(home).binding.toolbarContainer.getChildAt(0) as BrowserToolbar
        tap(toolbar.display.origin.urlView)
        val edit = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single().binding!!.searchView.binding.searchEditText
        edit.setText("javascript:void(0)")
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { edit.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER)) }
        idle()
        // The javascript: text reaches the WebView unchanged as its last loaded URL.
        assertEquals("javascript:void(0)", shadowOf(webView(home)).lastLoadedUrl)
        // Neither the tab's stored URL nor the toolbar text takes on the javascript: address.
        assertEquals("https://www.wikipedia.org/", home.components.core.store.state.selectedTab!!.content.url)
        assertEquals("https://www.wikipedia.org/", toolbar.display.origin.urlView.text.toString())
    }

    /** The page itself leaving a search's results (back, or a followed link) drops the search's words: the dialog offers the page's address. */
    @Test
    fun thePageLeavingASearchsResultsDropsItsWords() {
        val home = AppStart.launch()
        val toolbar = openShortcut(home).binding.toolbarContainer.getChildAt(0) as BrowserToolbar
        val host = AppStart.navHost(home)
        val store = home.components.core.store
        fun dialog(): BrowserSearchDialogFragment {
            tap(toolbar.display.origin.urlView)
            return host.childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
        }
        // Submits the same words each time, then waits until the tab records them as its search
        // terms, so the later steps start from a results page.
        fun search() {
            val edit = dialog().binding!!.searchView.binding.searchEditText
            edit.setText("free encyclopedia")
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { edit.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER)) }
            idle()
            AppStart.until { store.state.selectedTab!!.content.searchTerms == "free encyclopedia" }
        }
        search()
        val webView = webView(home)
        // Puts the start page in history behind the results page, then leaves a load in progress
        // as in the back test.
        shadowOf(webView).pushEntryToHistory("https://www.wikipedia.org/")
        shadowOf(webView).pushEntryToHistory(webView.url!!)
        webView.webViewClient.onPageStarted(webView, webView.url!!, null)
        idle()
        home.onBackPressedDispatcher.onBackPressed()
        // After the back press, the WebView's visited-history callback reports the start page, as
        // a real WebView does once it navigates.
        webView.webViewClient.doUpdateVisitedHistory(webView, "https://www.wikipedia.org/", false)
        idle()
        // The dialog then offers the start page's address, not the search words.
        assertEquals("https://www.wikipedia.org/", dialog().binding!!.searchView.binding.searchEditText.text.toString())
        // Pops the dialog opened just above, so the second search starts from the browser screen.
        host.navController.popBackStack()
        idle()
        search()
        // A tapped result link: the page's WebView navigates by itself.
        val link = "https://example.org/free"
        // A main-frame GET request with a user gesture and no redirect, as a tapped link produces.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // false means the WebView loads the link itself, so the store learns of the new page only
        // through doUpdateVisitedHistory below.
        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        webView.webViewClient.doUpdateVisitedHistory(webView, link, false)
        idle()
        assertEquals(link, dialog().binding!!.searchView.binding.searchEditText.text.toString())
    }

    @Test
    fun aPullReloadsThePage() {
        val home = AppStart.launch()
        val swipeRefresh = openShortcut(home).binding.swipeRefresh
        val webView = webView(home)
        // What SwipeRefreshLayout calls when the user lets go of a pull past its trigger.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        // One reload recorded on the shadow WebView shows that the refresh listener reloaded the
        // page.
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    /** A page's link to guide.pdf answered as a file: returns the dialog that asks about it. */
    private fun pageDownload(home: HomeActivity, disposition: String = "attachment; filename=\"guide.pdf\"", type: String = "application/pdf"): BrowserStartDownloadDialogFragment {
        // Calls the WebView's download listener as if the server had answered GUIDE with the given
        // Content-Disposition, MIME type and a length of 2048. The prompt is a child of the
        // browser fragment, and single() requires exactly one.
        val fragment = openShortcut(home)
        shadowOf(webView(home)).downloadListener.onDownloadStart(GUIDE, "UA", disposition, type, 2048)
        idle()
        return fragment.childFragmentManager.fragments.filterIsInstance<BrowserStartDownloadDialogFragment>().single()
    }

    /** Asserts the download service was started for the page's download, named [fileName]. */
    private fun assertFetched(home: HomeActivity, fileName: String) {
        // The store must hold exactly one download for GUIDE, and its fileName is the name after
        // any rename or de-duplication.
        val download = home.components.core.store.state.downloads.values.single { it.url == GUIDE }
        assertEquals(fileName, download.fileName)
        // Drains the application's queue of started services; nextStartedService returns null when
        // the queue is empty, which ends the sequence. The entries are consumed, so a later call
        // sees only starts made after this point.
        val started = generateSequence { shadowOf(home.application).nextStartedService }.toList()
        // The download service must have been started with this download's id as its
        // EXTRA_DOWNLOAD_ID extra.
        assertTrue(started.any { it.component!!.className == DownloadService::class.java.name && it.getStringExtra(EXTRA_DOWNLOAD_ID) == download.id })
    }

    @Test
    fun aDownloadThePageStartsIsAskedAboutThenHandedToTheDownloadService() {
        val home = AppStart.launch()
        val prompt = pageDownload(home)
        assertEquals("guide.pdf", prompt.requireView().findViewById<TextView>(R.id.filename).text.toString())
        tap(prompt.requireView().findViewById(R.id.positive))
        assertFetched(home, "guide.pdf")
        // Its task page opens over the browser, and a tap on its progress pauses the download.
        assertEquals(R.id.navigation_share_file, AppStart.navHost(home).navController.currentDestination!!.id)
        // The task page is the nav host's primary navigation fragment once it is the current
        // destination.
        val task = AppStart.navHost(home).childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("guide.pdf", task.findViewById<TextView>(R.id.description_text).text.toString())
        tap(task.findViewById(R.id.progress_bar))
        // assertFetched already drained the service queue, so the next start is the one caused by
        // the tap: a pause action.
        assertEquals(DownloadService.ACTION_PAUSE, shadowOf(home.application).nextStartedService.action)
        // Paused, then running again with no known size: the progress says so, not "Resume".
        val store = home.components.core.store
        // A copy with no content length, so no total is known. The two updates below change only
        // the status and the bytes copied.
        val download = store.state.downloads.values.single { it.url == GUIDE }.copy(contentLength = null)
        store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(status = DownloadState.Status.PAUSED)))
        idle()
        store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(status = DownloadState.Status.DOWNLOADING, currentBytesCopied = 300)))
        idle()
        // With 300 bytes copied and no total, the progress bar shows the byte count, 300 B.
        assertEquals("300 B", task.findViewById<TextProgressBar>(R.id.progress_bar).text)
    }

    /** A name the server gives in UTF-8 (filename*, beside a plain one) is the one asked about. */
    @Test
    fun aDownloadsUtf8NameIsTheOneAskedAbout() {
        // The Content-Disposition carries both a plain filename and a percent-encoded UTF-8
        // filename*. The prompt must show the decoded filename* and ignore plain.pdf.
        val prompt = pageDownload(AppStart.launch(), "attachment; filename=\"plain.pdf\"; filename*=UTF-8''na%C3%AFve%20r%C3%A9sum%C3%A9.pdf")
        assertEquals("naïve résumé.pdf", prompt.requireView().findViewById<TextView>(R.id.filename).text.toString())
    }

    /** A forced download (served as octet-stream, a type of no kind of file) keeps its served name, not a .bin one. */
    @Test
    fun aForcedDownloadKeepsItsServedName() {
        // octet-stream with report.pdf: the prompt keeps the .pdf name the server gave.
        val prompt = pageDownload(AppStart.launch(), "attachment; filename=\"report.pdf\"", "application/octet-stream")
        assertEquals("report.pdf", prompt.requireView().findViewById<TextView>(R.id.filename).text.toString())
    }

    @Test
    fun aDownloadAskedAboutWhenTheScreenTurnedIsAskedAgainAndFetched() {
        val home = AppStart.launch()
        pageDownload(home)
        // Recreates the activity while the prompt is open, and its new nav host must again hold
        // exactly one browser fragment.
        val browser = AppStart.navHost(AppStart.controller.recreate().get()).childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        idle()
        // After recreation more than one prompt may be present; the isShowing filter requires
        // exactly one of them to be on screen.
        val prompt = browser.childFragmentManager.fragments.filterIsInstance<BrowserStartDownloadDialogFragment>().single { it.dialog?.isShowing == true }
        tap(prompt.requireView().findViewById(R.id.positive))
        assertFetched(home, "guide.pdf")
    }

    /** The home keeps a running download in view until it ends, to offer the default browser then. */
    @Test
    fun aDownloadIsWatchedWhileItRuns() {
        val home = AppStart.launch()
        tap(pageDownload(home).requireView().findViewById(R.id.positive))
        val store = home.components.core.store
        val download = store.state.downloads.values.single { it.url == GUIDE }
        store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(status = DownloadState.Status.DOWNLOADING)))
        // Once the status is DOWNLOADING, home must start tracking the id in downloadStates. It
        // must drop it after COMPLETED.
        AppStart.until { download.id in home.downloadStates }
        store.dispatch(DownloadAction.UpdateDownloadAction(download.copy(status = DownloadState.Status.COMPLETED)))
        AppStart.until { home.downloadStates.isEmpty() }
    }

    @Test
    fun theTaskPagesShareSharesTheDownloadsFile() {
        val home = AppStart.launch()
        tap(pageDownload(home).requireView().findViewById(R.id.positive))
        val download = home.components.core.store.state.downloads.values.single { it.url == GUIDE }
        // Taps the task page's Share item through AppStart.clickBarItem, found by its label.
        AppStart.clickBarItem(home, "Share")
        // The last queued activity start is the newest, the chooser; the sequence ends at the
        // first null.
        val chooser = generateSequence { shadowOf(home.application).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("guide.pdf", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The file itself, under the app's FileProvider.
        val file = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", file.scheme)
        assertEquals(java.io.File(download.filePath).name, file.lastPathSegment)
    }

    @Test
    fun aDownloadNamedLikeAFileAlreadyDownloadedIsSavedBesideIt() {
        val home = AppStart.launch()
        // A file named guide.pdf is placed in the public Downloads folder before the page's
        // download starts.
        val earlier = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "guide.pdf")
        try {
            // mkdirs makes sure the folder exists before writeText, which needs its parent.
            earlier.apply { parentFile!!.mkdirs() }.writeText("earlier")
            tap(pageDownload(home).requireView().findViewById(R.id.positive))
            // The clash makes the new download guide(1).pdf.
            assertFetched(home, "guide(1).pdf")
        } finally {
            // The earlier file is deleted even when the test fails, so later tests do not find it.
            earlier.delete()
        }
    }

    @Test
    fun aDownloadRenamedInItsDialogIsFetchedUnderTheNewName() {
        val home = AppStart.launch()
        val prompt = pageDownload(home)
        tap(prompt.requireView().findViewById(R.id.edit_filename))
        // The rename dialog is the latest dialog shown, and its field is found by the name it
        // currently holds, guide.pdf.
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        (find(rename.window!!.decorView, "guide.pdf") as TextView).text = "manual.pdf"
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A second rename starts from the new name.
        tap(prompt.requireView().findViewById(R.id.edit_filename))
        (ShadowDialog.getLatestDialog() as AlertDialog).let { assertNotNull(find(it.window!!.decorView, "manual.pdf")); it.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        idle()
        assertEquals("manual.pdf", prompt.requireView().findViewById<TextView>(R.id.filename).text.toString())
        tap(prompt.requireView().findViewById(R.id.positive))
        assertFetched(home, "manual.pdf")
    }

    @Test
    fun aPagesDataAddressDownloadIsSavedWithTheBytesItCarries() {
        val home = AppStart.launch()
        // A base64 data: URL; its payload is what the last assertion expects to find in the saved
        // file.
        val url = "data:text/plain;base64,SGVsbG8="
        // As the WebView's listener hands it on (Robolectric's cookie manager fails on a data: address; Android's has no cookie for it).
        openShortcut(home).run { handleDownload(home, DownloadState(url, "hello.txt", "text/plain")); idle()
            tap(childFragmentManager.fragments.filterIsInstance<BrowserStartDownloadDialogFragment>().single().requireView().findViewById(R.id.positive)) }
        val id = home.components.core.store.state.downloads.values.single { it.url == url }.id
        // Starts the download service directly with the download's id, the extra assertFetched
        // checks; startCommand runs it.
        Robolectric.buildService(DownloadService::class.java, Intent().putExtra(EXTRA_DOWNLOAD_ID, id)).create().startCommand(0, 1)
        // Waits until the store marks the download COMPLETED, then reads the file at its filePath.
        AppStart.until { home.components.core.store.state.downloads[id]!!.status == DownloadState.Status.COMPLETED }
        assertEquals("Hello", java.io.File(home.components.core.store.state.downloads[id]!!.filePath).readText())
    }

    @Test
    fun findInPageShowsItsBarFromTheMenuCountsMatchesAndCloses() {
        val home = AppStart.launch()
        val fragment = openShortcut(home)
        // Taps the menu button and looks for the find in page row. If the row is not on the menu's
        // first page, it switches the pager to the second page before tapping.
        fun openBar() {
            tap(fragment.binding.bottomBar.menuButton)
            val menu = ShadowDialog.getLatestDialog().window!!.decorView
            val label = home.getString(R.string.browser_menu_find_in_page)
            // find returns null when the label is not in view; in that case the pager moves to
            // page 1 without animation and idles so that page is laid out.
            find(menu, label) ?: menu.findViewById<ViewPager2>(R.id.guide_pager).setCurrentItem(1, false).also { idle() }
            tap(find(menu, label)!!)
        }
        openBar()
        val bar = fragment.binding.root.findViewById<FindInPageBar>(R.id.findInPageBar)
        assertTrue(bar.isShown)
        bar.queryView.setText("wiki")
        // What the WebView's find listener reports for the query: the second of three matches.
        home.components.core.store.state.selectedTab!!.engineState.engineSession!!.notifyObservers { onFindResult(1, 3, true) }
        // onFindResult gives a zero-based active match: index 1 of 3 matches shows as 2/3.
        assertEquals("2/3", bar.resultsCountView.text.toString())
        tap(bar.getChildAt(bar.childCount - 1)) // its close button
        assertFalse(bar.isShown)
        // Another tab shown (as from the tray) closes an open bar, which searched the tab before.
        openBar()
        // A newly added tab becomes the selected one, and the open bar must hide.
        home.components.useCases.tabsUseCases.addTab("https://example.com/")
        idle()
        assertFalse(bar.isShown)
        // Leaving the page for another screen closes it too: the tab no longer reports to that bar.
        openBar()
        val nav = AppStart.navHost(home).navController
        // Navigates from the browser to the font size screen with the bar still open.
        nav.navigate(R.id.fontSizeFragment)
        idle()
        home.components.core.store.state.selectedTab!!.engineState.engineSession!!.notifyObservers { onFindResult(2, 5, true) }
        // A later result of 2 of 5 leaves the count empty rather than showing 3/5.
        assertEquals("", bar.resultsCountView.text.toString())
    }

    @Test
    fun theBrowserGoesHomeWhenTheRestoredTabsHoldNoneInItsMode() {
        val home = AppStart.launch()
        openShortcut(home)
        val nav = AppStart.navHost(home).navController
        // Returns to home, removes every tab, and only then asks for the browser again.
        nav.popBackStack()
        home.components.useCases.tabsUseCases.removeAllTabs()
        idle()
        nav.navigate(R.id.browserFragment)
        idle()
        // With no tab to show, the browser sends navigation straight back to home.
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    private companion object {
        /**
         * The link every page download test serves; the tests pick the download record out of the
         * store by this URL.
         */
        const val GUIDE = "https://www.wikipedia.org/files/guide.pdf"
    }
}
