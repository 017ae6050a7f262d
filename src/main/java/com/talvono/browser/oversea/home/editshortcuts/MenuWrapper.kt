package com.talvono.browser.oversea.home.editshortcuts

import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import favorites.FavoriteSiteItem

/** A history row's click: opens the site, when the editor is hosted by the home activity. */
class MenuWrapper(private val fragment: FavoriteSitesFragment) : (FavoriteSiteItem) -> Unit {
    override fun invoke(item: FavoriteSiteItem) {
        val url = item.site.url
        if (url.isNotBlank()) {
            (fragment.activity as? HomeActivity)?.openUrl(url, BrowserDirection.FromEditShortcuts, false)
        }
    }
}
