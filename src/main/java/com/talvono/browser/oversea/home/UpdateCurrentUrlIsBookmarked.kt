package com.talvono.browser.oversea.home

import ext.ContextExtensions

suspend fun updateCurrentUrlIsBookmarked(
    state: HomeMenu,
    url: String
) {
    val storage = ContextExtensions.components(state.context).core().bookmarksStorage()
    val bookmarks = storage.n(url)
    // Only an exact match on f counts; other results of n are ignored.
    state.isCurrentUrlBookmarked = bookmarks.any { it.f == url }
}
