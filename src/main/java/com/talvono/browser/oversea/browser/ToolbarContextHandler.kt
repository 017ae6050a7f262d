package com.talvono.browser.oversea.browser

import android.content.Context

/**
 * No-op context handler passed to the browser toolbar controller.
 */
@Suppress("UnusedParameter")
internal suspend fun handleToolbarContext(context: Context) {
}
