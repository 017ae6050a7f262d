/*
 * Sets isCurrentUrlAddedShortcut to true when shortcut storage returns a non-null result for url,
 * and to false otherwise.
 */
package com.talvono.browser.oversea.home

import com.talvono.browser.oversea.ext.ContextStringHelper as ContextExtensions

suspend fun updateCurrentUrlIsAddShortcuts(
    state: HomeMenu,
    url: String
) {
    val storage = ContextExtensions.components(state.context).core.shortcutStorage
    val shortcut = storage.getShortcutsByUrl(url)
    state.isCurrentUrlAddedShortcut = shortcut?.let {
        true
    } ?: false
}
