package com.talvono.browser.oversea.library.browserdownloads

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.downloads.DownloadService
import com.talvono.browser.oversea.ext.components
import java.io.File
import java.time.Duration
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.talvono.browser.oversea.AppStart.findShown
import com.talvono.browser.oversea.AppStart.until

/** The downloads screen (BrowserDownloadFragment) from the app's start: a finished download opened, shared and deleted (file and all), several selected (from the bar's menu or the list's title) and deleted or shared (the finished ones), the others staying listed; the next process lists them again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class BrowserDownloadFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The public Download folder, where downloads go (under the external storage root once the app has started). */
    private val dir get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /** A finished download of [name] in the browser's store, its file in the Download folder. */
    private fun add(home: HomeActivity, name: String, status: DownloadState.Status = DownloadState.Status.COMPLETED, type: String = "application/pdf") {
        File(dir, name).writeText("report")
        val download = DownloadState("https://files.test/$name", name, type, 6L, 6L, status)
        home.components.core.store.dispatch(DownloadAction.AddDownloadAction(download))
    }

    /** A finished download of [name], the downloads screen opened on it: its row. */
    private fun open(home: HomeActivity, name: String, type: String = "application/pdf"): BrowserDownloadAdapter.ViewHolder {
        add(home, name, type = type)
        AppStart.navHost(home).navController.navigate(R.id.downloadsFragment)
        return row(home, name)
    }

    private fun row(home: HomeActivity, name: String): BrowserDownloadAdapter.ViewHolder {
        until { findShown(home.window.decorView, name) != null }
        var view = findShown(home.window.decorView, name)!!
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return (view.parent as androidx.recyclerview.widget.RecyclerView).getChildViewHolder(view) as BrowserDownloadAdapter.ViewHolder
    }

    /** Runs the download service with each command the screen started it with (the cancels of a deletion). */
    private fun runService(home: HomeActivity) = generateSequence { shadowOf(home.application).nextStartedService }
        .filter { it.component!!.className == DownloadService::class.java.name }
        .forEach { Robolectric.buildService(DownloadService::class.java, it).create().startCommand(0, 1) }

    private fun pick(row: BrowserDownloadAdapter.ViewHolder, item: Int) {
        row.binding.status.performClick()
        idle()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    @Test
    fun aTapOnAFinishedDownloadOpensTheFile() {
        val home = AppStart.launch()
        // Its type as the server's header gave it: apps are found by the bare type.
        open(home, "open.pdf", "application/pdf; charset=binary").binding.root.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("open.pdf", intent.data!!.lastPathSegment)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun theRowMenuSharesTheDownload() {
        val home = AppStart.launch()
        pick(open(home, "share.pdf"), R.id.shareButton)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("share.pdf", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("share.pdf", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.lastPathSegment)
    }

    @Test
    fun theRowMenuDeletesTheDownloadOnceConfirmed() {
        val home = AppStart.launch()
        val row = open(home, "delete.pdf")
        val id = row.binding.root.let { home.components.core.store.state.downloads.values.single { it.fileName == "delete.pdf" }.id }
        pick(row, R.id.deleteButton)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.confirmButton.performClick()
        until { id !in home.components.core.store.state.downloads && findShown(home.window.decorView, "delete.pdf") == null }
        runService(home)
        assertFalse(File(dir, "delete.pdf").exists())
        // With nothing left, the screen says so.
        assertTrue(findShown(home.window.decorView, home.getString(R.string.browser_downloads_empty)) != null)
    }

    @Test
    fun theBarMenuSelectsDownloadsAndDeletesThem() {
        val home = AppStart.launch()
        add(home, "kept.pdf")
        add(home, "first.pdf")
        open(home, "second.pdf")
        AppStart.clickBarItem(home, "Delete downloads")
        until { row(home, "first.pdf").binding.checkbox.isShown }
        row(home, "first.pdf").binding.root.performClick()
        row(home, "second.pdf").binding.root.performClick()
        AppStart.clickBarItem(home, "Delete")
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.confirmButton.performClick()
        until { findShown(home.window.decorView, "first.pdf") == null && findShown(home.window.decorView, "second.pdf") == null }
        runService(home)
        assertFalse(File(dir, "first.pdf").exists() || File(dir, "second.pdf").exists())
        assertTrue(findShown(home.window.decorView, "kept.pdf") != null)
    }

    @Test
    fun theBarMenuSharesTheFinishedOfTheSelectedDownloads() {
        val home = AppStart.launch()
        add(home, "broken.pdf", DownloadState.Status.FAILED)
        open(home, "whole.pdf")
        AppStart.clickBarItem(home, "Share downloads")
        until { row(home, "whole.pdf").binding.checkbox.isShown }
        row(home, "whole.pdf").binding.root.performClick()
        row(home, "broken.pdf").binding.root.performClick()
        AppStart.clickBarItem(home, "Share")
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The failed download's part file stays out, as its row offers no share.
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("whole.pdf", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("whole.pdf", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.lastPathSegment)
    }

    @Test
    fun theListsTitleStartsPickingDownloadsToDelete() {
        val home = AppStart.launch()
        open(home, "picked.pdf")
        findShown(home.window.decorView, home.getString(R.string.downloads_delete_select))!!.performClick()
        until { row(home, "picked.pdf").binding.checkbox.isShown }
    }

    /** The next process's store (a new components container on the same app data) lists the downloads again, a running one failed, a removed one not. */
    @Test
    fun theDownloadsOutliveTheProcess() {
        val home = AppStart.launch()
        add(home, "kept.pdf")
        add(home, "cut.pdf", DownloadState.Status.DOWNLOADING)
        add(home, "gone.pdf")
        val store = home.components.core.store
        val gone = store.state.downloads.values.single { it.fileName == "gone.pdf" }
        store.dispatch(DownloadAction.RemoveDownloadAction(gone.id))
        // Its job's last update after the deletion.
        store.dispatch(DownloadAction.UpdateDownloadAction(gone.copy(status = DownloadState.Status.FAILED)))
        val next = app.components.PublicSuffixContext.Core(home.application, com.talvono.browser.oversea.components.SearchEngineMiddleware(home.application))
        assertEquals(mapOf("kept.pdf" to DownloadState.Status.COMPLETED, "cut.pdf" to DownloadState.Status.FAILED),
            next.store.state.downloads.values.associate { it.fileName to it.status })
    }
}
