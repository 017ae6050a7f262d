package com.talvono.browser.oversea.home

import com.talvono.browser.oversea.ext.ContextStringHelper as ContextExtensions

suspend fun updateCurrentUrlIsBookmarked(
    state: HomeMenu,
    url: String
) {
    val storage = ContextExtensions.components(state.context).core.bookmarksStorage
    val bookmarks = storage.getBookmarksWithUrl(url)
    // Only an exact match on url counts; other results of getBookmarksWithUrl are ignored.
    state.isCurrentUrlBookmarked = bookmarks.any { it.url == url }
}
