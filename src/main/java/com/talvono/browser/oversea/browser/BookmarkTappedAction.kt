package com.talvono.browser.oversea.browser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the bookmark-tapped work on the IO dispatcher for the browser toolbar menu controller.
 */
internal suspend fun bookmarkTappedInBackground(
    fragment: BaseBrowserFragment,
    title: String?,
    url: String?,
) = withContext(Dispatchers.IO) {
    // Runs off the main thread, and the caller suspends until runBookmarkTapped returns.
    fragment.runBookmarkTapped(title = title, url = url)
}
