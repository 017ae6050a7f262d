package com.talvono.browser.oversea.browser

import kotlinx.coroutines.CoroutineScope
import m6.BookmarkFolderHelper
import mozilla.components.browser.state.state.ContentState

internal class TitleHistoryUpdater(
    private val fragment: BaseBrowserFragment,
    private val tab: ContentState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = BookmarkFolderHelper.components(fragment).core().database()
        val inputHistory = dao.inputHistoryDao().getAll()
        inputHistory.forEach {
            var url = it.content
            if (url.startsWith(URL_PREFIX_HTTPS)) {
                url = url.removePrefix(URL_PREFIX_HTTPS)
            } else if (url.startsWith(URL_PREFIX_HTTP)) {
                url = url.removePrefix(URL_PREFIX_HTTP)
            }
            // Content that is just a prefix becomes empty and matches every tab.
            if (tab.url.contains(url)) {
                val newHistory = it.copy(title = tab.title)
                BookmarkFolderHelper.components(fragment).core().database()
                    .inputHistoryDao().update(newHistory)
            }
        }
    }

    companion object {
        private const val URL_PREFIX_HTTPS = "https://"
        private const val URL_PREFIX_HTTP = "http://"
    }
}
