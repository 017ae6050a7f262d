/*
 * Copies the current tab's title into each stored input-history entry whose URL, with any http or
 * https scheme removed, appears inside the tab's URL.
 */
package com.talvono.browser.oversea.browser

import kotlinx.coroutines.CoroutineScope
import com.talvono.browser.oversea.data.database.BrowserDatabase
import mozilla.components.browser.state.state.ContentState

internal class TitleHistoryUpdater(
    private val fragment: BaseBrowserFragment,
    private val tab: ContentState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = BrowserDatabase.getInstance(fragment.requireContext())
        val inputHistory = dao.inputHistoryDao().getAllInputHistory()
        inputHistory.forEach {
            // Only one leading scheme is removed, so an entry without a scheme is compared as it
            // stands.
            var url = it.content
            if (url.startsWith(URL_PREFIX_HTTPS)) {
                url = url.removePrefix(URL_PREFIX_HTTPS)
            } else if (url.startsWith(URL_PREFIX_HTTP)) {
                url = url.removePrefix(URL_PREFIX_HTTP)
            }
            if (tab.url.contains(url)) {
                val newHistory = it.copy(title = tab.title)
                BrowserDatabase.getInstance(fragment.requireContext())
                    .inputHistoryDao().updateInputHistory(newHistory)
            }
        }
    }

    companion object {
        private const val URL_PREFIX_HTTPS = "https://"
        private const val URL_PREFIX_HTTP = "http://"
    }
}
