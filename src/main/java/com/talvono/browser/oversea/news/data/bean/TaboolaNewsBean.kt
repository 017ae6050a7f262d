package com.talvono.browser.oversea.news.data.bean

import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaResponse
import java.io.IOException
import okhttp3.Request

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
        AppGlobals.getJobContext().newCall(request).execute()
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
        AppGlobals.getJobContext().newCall(request).execute()
    } catch (e: IOException) {
    }
}

internal fun sendReportUrl3(url: String) {
    val request: Request = Request.Builder()
        .method("GET", null)
        .url(url)
        .build()
    try {
        AppGlobals.getJobContext().newCall(request).execute()
    } catch (e: IOException) {
    }
}
