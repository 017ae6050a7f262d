/*
 * Exercises the browser's download service and the library screens under Robolectric, with each
 * remote file served by a LocalServer registered for its host. Downloads are added to the browser
 * store as DownloadState entries. They are then either opened in the downloads list, where a row's
 * controls send a command that runService picks out and runs on a fresh DownloadService, or run
 * directly by building the service with the download's id as its extra. Pause, resume and cancel
 * are driven by replaying the Intents saved inside the notification's actions. Results are read
 * from the store's status, the file on disk and the NotificationManager shadow; the last test
 * checks history's selection mode through the HistoryFragment's store.
 */
package com.talvono.browser.oversea.library

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.AppStart.findShown
import com.talvono.browser.oversea.AppStart.until
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.downloads.DownloadService
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadAdapter
import com.talvono.browser.oversea.library.history.History
import com.talvono.browser.oversea.library.history.HistoryFragment
import com.talvono.browser.oversea.library.history.HistoryFragmentState
import java.io.File
import java.util.concurrent.CountDownLatch
import localserver.LocalServer
import localserver.LocalServers
import mozilla.components.feature.downloads.AbstractFetchDownloadService
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.DownloadState.Status
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** Library jobs beyond the list basics: a download cut short failing, its pause/resume/retry from its row (a missing file fetched again), its menu's retry, a running one's notification pausing it; history's selection kept and left. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class LibraryJobsTest {
    /**
     * Runs everything queued on the main looper, so that store dispatches and navigation have
     * taken effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every download here is written into this folder; tests delete a named file first when the
     * outcome depends on it not being there already.
     */
    private val dir = File(RuntimeEnvironment.getApplication().filesDir, "Download").apply { mkdirs() }

    /** A download of [name] with [status] in the browser's store, the downloads screen opened on it: its id and row. */
    private fun open(home: HomeActivity, name: String, status: Status, url: String = "https://files.test/$name"): Pair<String, BrowserDownloadAdapter.ViewHolder> {
        // The state is made with a length of 1000 and 250 bytes copied; only the name, status and
        // URL vary, and the store keys it by its id.
        val download = DownloadState(url, name, "application/pdf", 1000L, 250L, status, directoryPath = dir.path)
        home.components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        AppStart.navHost(home).navController.navigate(R.id.downloadsFragment)
        until { findShown(home.window.decorView, name) != null }
        // Climbs from the view showing the name to the ancestor whose parent is the RecyclerView,
        // which is the row's item view, so its ViewHolder can be looked up.
        val view = generateSequence(findShown(home.window.decorView, name)) { it.parent as? View }.first { it.parent is RecyclerView }
        return download.id to (view.parent as RecyclerView).getChildViewHolder(view) as BrowserDownloadAdapter.ViewHolder
    }

    /** The download service started with the next command sent, which it runs: that command's action. */
    private fun runService(home: HomeActivity): String = generateSequence { shadowOf(home.application).nextStartedService }
        .last { it.component!!.className == DownloadService::class.java.name }
        .also { Robolectric.buildService(DownloadService::class.java, it).create().startCommand(0, 1); idle() }.action!!

    /** A download of [name] whose server sends a first piece and holds the rest until [answer]: it, and the service running it. */
    private fun running(home: HomeActivity, name: String, answer: CountDownLatch): Pair<DownloadState, DownloadService> {
        // The body is a lazy sequence: the first piece is sent at once, and the server thread then
        // blocks on the latch before the rest, so the download stays mid-transfer until the caller
        // counts the latch down.
        LocalServers.start().register("slow.test") { LocalServer.Response(200, "application/pdf", sequence { yield("first"); answer.await(); yield("rest") }.asIterable()) }
        // Nothing is copied yet, and the service is started directly with the id as its extra
        // rather than from the list.
        val download = DownloadState("http://slow.test/$name", name, "application/pdf", 1000L, 0L, Status.INITIATED, directoryPath = dir.path)
        home.components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        val service = Robolectric.buildService(DownloadService::class.java, Intent().putExtra(AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID, download.id)).create().startCommand(0, 1).get()
        // Copied bytes above zero mean the first piece has arrived and the transfer is held, the
        // state the callers' notification actions act on.
        until { home.components.core.store.state.downloads[download.id]!!.currentBytesCopied > 0 }
        return download to service
    }

    /** The first byte a request's Range asks for; null when it asks for the whole file. */
    private fun rangeStart(request: LocalServer.Request) =
        request.headers.entries.firstOrNull { it.key.equals("Range", true) }?.value?.removePrefix("bytes=")?.removeSuffix("-")?.toInt()

    @Test
    fun aRunningDownloadsButtonPausesItAndThenResumesIt() {
        val home = AppStart.launch()
        val (id, row) = open(home, "running.pdf", Status.DOWNLOADING)
        // The row is created as DOWNLOADING with no service running it; its status button only
        // sends a command, which runService must run before the store changes.
        row.binding.status.performClick()
        assertEquals(DownloadService.ACTION_PAUSE, runService(home))
        until { home.components.core.store.state.downloads[id]!!.status == Status.PAUSED }
        row.binding.status.performClick()
        assertEquals(DownloadService.ACTION_RESUME, runService(home))
        // The service fetches it again (here with no network it then fails): it is paused no more.
        assertNotEquals(Status.PAUSED, home.components.core.store.state.downloads[id]!!.status)
    }

    @Test
    fun aDownloadResumedBeforeItsPausedPieceLandsIsSavedWhole() {
        // The server holds the rest of the first answer until the resumed request, which it answers from the asked byte.
        val rest = CountDownLatch(1)
        // A request with no Range gets the held 200 answer. A request with a Range comes from the
        // resume: it releases the held answer, waits 400 ms so the old piece can land while
        // paused, then replies 206 from the asked offset. For example, if "first" (5 bytes) was
        // saved, the Range is bytes=5-, the reply is "rest", and the file reads "firstrest".
        LocalServers.start().register("slow.test") { request ->
            val from = rangeStart(request)
            if (from == null) LocalServer.Response(200, "application/pdf", sequence { yield("first"); rest.await(); yield("rest") }.asIterable())
            else { rest.countDown(); Thread.sleep(400); LocalServer.Response(206, "application/pdf", "firstrest".substring(from)) }
        }
        try {
            val home = AppStart.launch()
            File(dir, "whole.pdf").delete()
            // The length is null so the size isn't known in advance, and the file was deleted just
            // before, so its final contents come only from these two answers.
            val download = DownloadState("http://slow.test/whole.pdf", "whole.pdf", "application/pdf", null, 0L, Status.INITIATED, directoryPath = dir.path)
            home.components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
            val start = Intent().putExtra(AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID, download.id)
            val service = Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1).get()
            until { home.components.core.store.state.downloads[download.id]!!.currentBytesCopied > 0 }
            // The Pause action's PendingIntent holds the Intent it would deliver; handing that
            // Intent to onStartCommand with start id 2 stands in for tapping the button.
            service.onStartCommand(shadowOf(shadowOf(service).lastForegroundNotification.actions.single { it.title == "Pause" }.actionIntent).savedIntent, 0, 2)
            // The paused notification is posted under the hashCode of the download id, which is
            // how these tests look it up.
            val paused = shadowOf(home.getSystemService(NotificationManager::class.java)).getNotification(download.id.hashCode())
            service.onStartCommand(shadowOf(paused.actions.single { it.title == "Resume" }.actionIntent).savedIntent, 0, 3)
            until { home.components.core.store.state.downloads[download.id]!!.status == Status.COMPLETED }
            assertEquals("firstrest", File(dir, "whole.pdf").readText())
        } finally {
            // Releasing the latch in finally frees the held server thread if an assertion fails
            // before the resume.
            rest.countDown()
        }
    }

    @Test
    fun aRunningDownloadsNotificationPausesIt() {
        // The server sends a first piece and holds the rest, so the download runs until paused.
        val answer = CountDownLatch(1)
        try {
            val home = AppStart.launch()
            val (download, service) = running(home, "big.pdf", answer)
            val running = shadowOf(service).lastForegroundNotification
            assertEquals("big.pdf", running.extras.getString(Notification.EXTRA_TITLE))
            service.onStartCommand(shadowOf(running.actions.single { it.title == "Pause" }.actionIntent).savedIntent, 0, 2)
            assertEquals(Status.PAUSED, home.components.core.store.state.downloads[download.id]!!.status)
            val paused = shadowOf(home.getSystemService(NotificationManager::class.java)).getNotification(download.id.hashCode())
            assertEquals(listOf("Resume", "Cancel"), paused.actions.map { it.title.toString() })
            // A piece that was on its way when it paused leaves it paused.
            Thread.sleep(600)
            answer.countDown()
            // Once the held piece is released the service stops itself, and the status must still
            // be PAUSED rather than COMPLETED or FAILED.
            until { shadowOf(service).isStoppedBySelf }
            assertEquals(Status.PAUSED, home.components.core.store.state.downloads[download.id]!!.status)
        } finally {
            answer.countDown()
        }
    }

    @Test
    fun aRunningDownloadWhoseRowWasDeletedWithTheBrowsingDataIsStillCancelledFromItsNotification() {
        val answer = CountDownLatch(1)
        try {
            val home = AppStart.launch()
            val (download, service) = running(home, "held.pdf", answer)
            home.components.useCases.downloadUseCases.removeAllDownloads() // what deleting the browsing data's downloads does
            idle()
            // The foreground notification is read after the download was removed from the store,
            // so its Cancel action is what is left to reach the transfer.
            val running = shadowOf(service).lastForegroundNotification
            service.onStartCommand(shadowOf(running.actions.single { it.title == "Cancel" }.actionIntent).savedIntent, 0, 2)
            answer.countDown()
            until { shadowOf(service).isStoppedBySelf }
            // A short sleep and an idle let work still queued after the service stops reach the
            // disk and the notification manager before both are checked.
            Thread.sleep(300)
            idle()
            assertFalse(File(download.filePath).exists())
            assertEquals(null, shadowOf(home.getSystemService(NotificationManager::class.java)).getNotification(download.id.hashCode()))
        } finally {
            answer.countDown()
        }
    }

    @Test
    fun aDownloadWhoseServerStopsShortOfItsLengthFails() {
        // The body holds 4 bytes while the header promises 1000, so the transfer ends 996 bytes
        // short.
        LocalServers.start().register("short.test") { LocalServer.Response(200, "application/pdf", listOf("part")).apply { headers["Content-Length"] = "1000" } }
        val home = AppStart.launch()
        val download = DownloadState("http://short.test/cut.pdf", "cut.pdf", "application/pdf", null, 0L, Status.INITIATED, directoryPath = dir.path)
        home.components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        Robolectric.buildService(DownloadService::class.java, Intent().putExtra(AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID, download.id)).create().startCommand(0, 1)
        // Waiting for either final status means a wrong outcome fails the assertion below instead
        // of timing out.
        until { home.components.core.store.state.downloads[download.id]!!.status.let { it == Status.FAILED || it == Status.COMPLETED } }
        assertEquals(Status.FAILED, home.components.core.store.state.downloads[download.id]!!.status)
    }

    /** A tap on a finished download's notification opens its file itself (no service in between, which Android 12 blocks). */
    @Test
    fun aFinishedDownloadsNotificationOpensItsFile() {
        LocalServers.start().register("done.test") { LocalServer.Response(200, "application/pdf", "hello") }
        val home = AppStart.launch()
        File(dir, "done.pdf").delete()
        val download = DownloadState("http://done.test/done.pdf", "done.pdf", "application/pdf", null, 0L, Status.INITIATED, directoryPath = dir.path)
        home.components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
        Robolectric.buildService(DownloadService::class.java, Intent().putExtra(AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID, download.id)).create().startCommand(0, 1)
        val notifications = shadowOf(home.getSystemService(NotificationManager::class.java))
        until { notifications.getNotification(download.id.hashCode())?.extras?.getString(Notification.EXTRA_TEXT) == "Download complete" }
        // Drains the activities already started, so the next lookup returns only the one the
        // notification's content intent opens.
        generateSequence { shadowOf(home.application).nextStartedActivity }.lastOrNull()
        notifications.getNotification(download.id.hashCode()).contentIntent.send()
        val view = shadowOf(home.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        // The Intent's data is a content URI; reading it through the content resolver must give
        // back the five served bytes.
        assertEquals("hello", home.contentResolver.openInputStream(view.data!!)!!.bufferedReader().readText())
    }

    /** A download whose server sends no length, its list open: once finished, its row shows the size it came to. */
    @Test
    fun anOpenListShowsTheSizeOfADownloadOfUnknownLength() {
        // Two chunks of 5000 bytes with no length set on the response: 10000 bytes, which is 10000
        // / 1024 ≈ 9.77 KB on the row.
        LocalServers.start().register("nolength.test") { LocalServer.Response(200, "application/pdf", listOf("a".repeat(5000), "b".repeat(5000))) }
        val home = AppStart.launch()
        val (id, row) = open(home, "sized.pdf", Status.INITIATED, "http://nolength.test/sized.pdf")
        // open() created the row with a length of 1000 and 250 bytes copied; this resets both, so
        // the row's size can only come from the finished transfer.
        home.components.core.store.dispatch(DownloadAction.UpdateDownloadAction(home.components.core.store.state.downloads[id]!!.copy(contentLength = null, currentBytesCopied = 0)))
        Robolectric.buildService(DownloadService::class.java, Intent().putExtra(AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID, id)).create().startCommand(0, 1)
        until { home.components.core.store.state.downloads[id]!!.status == Status.COMPLETED }
        // The row is watched through the ViewHolder taken while the list stayed open, so its text
        // must update in place.
        until { row.binding.desc.text.startsWith("9.77 KB") }
    }

    @Test
    fun aTapOnAFailedDownloadTriesItAgain() {
        LocalServers.start().register("failed.test") { LocalServer.Response(200, "application/pdf", "again") }
        val home = AppStart.launch()
        File(dir, "failed.pdf").delete()
        // With the file deleted first, it can only read "again" after a fresh fetch from the
        // server.
        val (id, row) = open(home, "failed.pdf", Status.FAILED, "http://failed.test/failed.pdf")
        row.binding.root.performClick()
        assertEquals(DownloadService.ACTION_RETRY, runService(home))
        // That download is fetched again, whole.
        until { home.components.core.store.state.downloads[id]!!.status.let { it == Status.COMPLETED || it == Status.FAILED } }
        // takeIf turns a missing file into null, so a failed retry shows up as a mismatch with
        // "again" rather than as an exception.
        assertEquals("again", File(dir, "failed.pdf").takeIf { it.exists() }?.readText())
    }

    @Test
    fun aTapOnAFinishedDownloadWhoseFileIsGoneFetchesItAgain() {
        // No server is registered for files.test; only the command the tap sends is checked.
        val home = AppStart.launch()
        File(dir, "gone.pdf").delete()
        open(home, "gone.pdf", Status.COMPLETED).second.binding.root.performClick()
        assertEquals(DownloadService.ACTION_RETRY, runService(home))
    }

    @Test
    fun theRowMenuRetriesAFinishedDownloadFromItsStart() {
        // As most servers do, this one answers a range from the asked byte, and one from past the end with 416.
        LocalServers.start().register("again.test") { request ->
            val from = rangeStart(request)
            // The file already holds "again" (5 bytes), so a request from byte 5 would get 416;
            // the test passes only if the retry ends COMPLETED with exactly those five bytes in
            // the file.
            if (from == null) LocalServer.Response(200, "application/pdf", "again")
            else if (from >= 5) LocalServer.Response(416, "text/plain", "") else LocalServer.Response(206, "application/pdf", "again".substring(from))
        }
        val home = AppStart.launch()
        File(dir, "again.pdf").writeText("again")
        val (id, row) = open(home, "again.pdf", Status.COMPLETED, "http://again.test/again.pdf")
        // The status button of a finished row opens a popup menu; idling lets it show before
        // Robolectric's latest-popup lookup.
        row.binding.status.performClick(); idle()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's listener directly with the Retry item, as a tap on that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.retryButton))
        assertEquals(DownloadService.ACTION_RETRY, runService(home))
        until { home.components.core.store.state.downloads[id]!!.status.let { it == Status.COMPLETED || it == Status.FAILED } }
        assertEquals(Status.COMPLETED, home.components.core.store.state.downloads[id]!!.status)
        assertEquals("again", File(dir, "again.pdf").readText())
    }

    @Test
    fun historyTapsAddAndRemoveSelectedVisitsAndBackLeavesTheSelection() {
        val home = AppStart.launch()
        val history = home.components.core.historyStorage
        // History is emptied first so only these two visits are listed.
        runBlocking { history.deleteEverything(); listOf("https://one.test/", "https://two.test/").forEach { history.recordVisit(it, PageVisit(VisitType.LINK)) } }
        val nav = AppStart.navHost(home).apply { navController.navigate(R.id.historyFragment) }; idle()
        fun row(url: String): View {
            until { findShown(home.window.decorView, url) != null }
            // Climbs from the text showing the URL to its first clickable ancestor, the row that
            // takes the taps.
            return generateSequence(findShown(home.window.decorView, url)) { it.parent as? View }.first { it.isClickable }
        }
        // The mode lives in the HistoryFragment's own store; selected() maps the selected items to
        // their URLs.
        val store = (nav.childFragmentManager.primaryNavigationFragment as HistoryFragment).historyStore
        fun selected() = (store.state.mode as? HistoryFragmentState.Mode.Selection)?.selectedItems.orEmpty().map { (it as History.Regular).url }.toSet()
        // A long press starts selection with one visit; after that a plain tap toggles a row in or
        // out of the selection.
        row("https://one.test/").performLongClick(); idle()
        row("https://two.test/").performClick(); idle()
        assertEquals(setOf("https://one.test/", "https://two.test/"), selected())
        row("https://one.test/").performClick(); idle()
        assertEquals(setOf("https://two.test/"), selected())
        // Back first leaves selection mode and stays on the history destination rather than
        // navigating away.
        home.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(HistoryFragmentState.Mode.Normal, store.state.mode)
        assertEquals(R.id.historyFragment, nav.navController.currentDestination!!.id)
    }
}
