package com.talvono.browser.oversea.home.editshortcuts

import androidx.lifecycle.lifecycleScope
import app.shortcut.ShortcutBean
import kotlinx.coroutines.launch

/** A common site's add/added icon: adds or removes the site (see syncCommonSiteShortcut). */
class EditCallback(private val fragment: CommonSitesFragment) : (ShortcutBean) -> Unit {
    override fun invoke(shortcutBean: ShortcutBean) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.syncCommonSiteShortcut(shortcutBean)
        }
    }
}
