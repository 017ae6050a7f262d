/*
 * Checks how BrowserDownloadAdapter handles clicks. A DownloadStore built with recording lambdas
 * is wrapped in a DownloadHandler, and the adapter is attached to a RecyclerView that is laid out
 * by hand. Clicks on its view holders are then expected to come back through those lambdas as
 * recorded strings.
 */
package com.talvono.browser.oversea.library.browserdownloads

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadHandler
import app.download.DownloadItem
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.library.downloads.DownloadFragmentState
import com.talvono.browser.oversea.library.downloads.DownloadFragmentStore
import com.talvono.browser.oversea.library.downloads.DownloadStore
import mozilla.components.browser.state.state.content.DownloadState.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A downloads row: its status button pauses a running download; a tap on a finished row opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class BrowserDownloadAdapterTest {
    /**
     * The 250L and 1000L pair is what the progress check rests on: 250 × 100 / 1000 gives the 25
     * asserted for the running row.
     */
    private fun item(id: String, status: Status) = DownloadItem(
        id, "https://files.test/dir/$id.pdf", "$id.pdf", "/sdcard/Download/$id.pdf", "1000", "application/pdf",
        status, 250L, 1000L, null, 0L,
    )

    @Test
    fun statusButtonPausesAndRowTapOpens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val actions = mutableListOf<String>()
        val opened = mutableListOf<String>()
        val store = DownloadFragmentStore(DownloadFragmentState(emptyList(), DownloadFragmentState.Mode.Normal))
        // Only the first lambda (the opened id) and the last one ("action id") record anything.
        // The others do nothing, so any call to them goes unnoticed here.
        val controller = DownloadStore(store, { id, _ -> opened.add(id) }, {}, {}, { _, _ -> }, { _, action, id -> actions.add("$action $id") })
        val adapter = BrowserDownloadAdapter(DownloadHandler(controller))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        adapter.updateData(listOf(item("a", Status.DOWNLOADING), item("b", Status.COMPLETED)))
        // Without this explicit measure and layout no view holders are bound, so
        // findViewHolderForAdapterPosition would return null and the casts below would fail. 1080
        // × 1920 leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val running = list.findViewHolderForAdapterPosition(0) as BrowserDownloadAdapter.ViewHolder
        assertEquals("a.pdf", running.binding.filename.text.toString())
        assertEquals(25, running.binding.progress.progress)
        running.binding.status.performClick()
        // Comparing the whole list means the status click must send exactly one action, the pause
        // with the running item's id.
        assertEquals(listOf("mozilla.components.feature.downloads.PAUSE a"), actions)

        (list.findViewHolderForAdapterPosition(1) as BrowserDownloadAdapter.ViewHolder).binding.root.performClick()
        assertEquals(listOf("b"), opened)
    }
}
