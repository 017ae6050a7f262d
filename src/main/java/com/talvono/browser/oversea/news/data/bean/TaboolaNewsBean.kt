package com.talvono.browser.oversea.news.data.bean

import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaResponse
import java.io.IOException
import okhttp3.Request
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs the GET synchronously, so this blocks the calling thread until the server answers or the
 * request fails. A malformed beacon URL throws while the request is built, before the try.
 */
internal fun sendBeacon(beacon: TaboolaResponse.Placement.Item.Beacon) {
    val request: Request = Request.Builder()
        .method("GET", null)
        .url(beacon.value)
        .build()
    // Network failures are ignored
    try {
        AppGlobals.getJobContext().newCall(request).execute().close()
    } catch (e: IOException) {
    }
}

/**
 * Same blocking fire-and-forget GET as sendBeacon, for a plain URL string.
 */
internal fun sendReportUrl2(url: String) {
    val request: Request = Request.Builder()
        .method("GET", null)
        .url(url)
        .build()
    // Only IOException is swallowed, so other exceptions still reach the caller.
    try {
        AppGlobals.getJobContext().newCall(request).execute().close()
    } catch (e: IOException) {
    }
}

internal fun sendReportUrl3(url: String) {
    val request: Request = Request.Builder()
        .method("GET", null)
        .url(url)
        .build()
    try {
        AppGlobals.getJobContext().newCall(request).execute().close()
    } catch (e: IOException) {
    }
}

/**
 * A news item from the recommendations feed. [original] is the feed's own item, beacons included;
 * [events] holds the placement's report URLs. The reports are blocking GETs, so they go out on the
 * IO dispatcher.
 */
class TaboolaNewsBean(
    id: String,
    url: String,
    displayType: BaseBean.DisplayType,
    val placementName: String,
    private val sponsored: Boolean,
    val original: TaboolaResponse.Placement.Item,
    val events: TaboolaResponse.Placement.Events
) : ClickableNewsBean(id, url, displayType) {

    fun isSponsored() = sponsored

    override fun onAvailable() = report("available", events.available, ::sendReportUrl2)

    override fun onVisible() = report("visible", events.visible, ::sendReportUrl3)

    override fun onClick() = report("click", null, ::sendReportUrl2)

    /** Sends the placement's URL for [event], if any, and the item's beacons for that event. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun report(event: String, url: String?, send: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            url?.let(send)
            original.beacons?.filter { it.onEvent == event }?.forEach { sendBeacon(it) }
        }
    }
}
