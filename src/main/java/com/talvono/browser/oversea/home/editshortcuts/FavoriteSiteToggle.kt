/*
 * Flips a site's shortcut in a parent EditShortcutsFragment by URL; adding uses the URL as the
 * title too, with no image.
 */
package com.talvono.browser.oversea.home.editshortcuts

import favorites.FavoriteSiteItem

suspend fun FavoriteSitesFragment.toggleFavoriteSite(item: FavoriteSiteItem) {
    when (val parent = parentFragment) {
        is EditShortcutsFragment -> {
            val url = item.site.url
            if (item.added) {
                parent.removeFromShortcuts(url)
            } else {
                parent.addToShortcuts(url, url, null)
            }
        }

        else -> {}
    }
}
