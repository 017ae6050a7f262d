/*
 * Flips a common site's shortcut in a parent EditShortcutsFragment: removed by schema if already
 * added, otherwise added with schema, title and image URL.
 */
package com.talvono.browser.oversea.home.editshortcuts

import app.shortcut.ShortcutBean

suspend fun CommonSitesFragment.syncCommonSiteShortcut(shortcutBean: ShortcutBean) {
    // Beans with no common site do nothing.
    val shortcut = shortcutBean.commonSites ?: return
    when (val parent = parentFragment) {
        is EditShortcutsFragment -> {
            if (shortcutBean.added) {
                parent.removeFromShortcuts(shortcut.schema)
            } else {
                parent.addToShortcuts(shortcut.schema, shortcut.title, shortcut.imageUrl)
            }
        }

        else -> {}
    }
}
