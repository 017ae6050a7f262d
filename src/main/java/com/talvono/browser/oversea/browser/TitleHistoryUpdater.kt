package com.talvono.browser.oversea.browser

import kotlinx.coroutines.CoroutineScope
import m6.BookmarkFolderHelper
import ye.f_2

internal class TitleHistoryUpdater(
    private val fragment: BaseBrowserFragment,
    private val tab: f_2,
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
            if (tab.a.contains(url)) {
                val newHistory = it.copy(title = tab.c)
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
