package com.talvono.browser.oversea.home.editshortcuts

import app.shortcut.ShortcutBean
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity

/*
 * The shortcut editor's click handlers, each the body of one case of a merged lambda class (named
 * at each function) whose other cases belong to screens that cannot build yet.
 */

/**
 * app.ads.ActionHandler case 10: a stored shortcut opens its address (the config's schema before
 * the stored url); a blank one does nothing.
 */
internal fun editShortcutClick(fragment: EditShortcutsFragment): (ShortcutBean) -> Unit = { shortcut ->
    val dbShortcut = shortcut.ownerShortcuts
    val url = shortcut.topShortcuts?.schema ?: dbShortcut?.url
    if (url != null && url.isNotBlank()) {
        val activity = fragment.activity
        if (activity is HomeActivity) {
            activity.openUrl(url, BrowserDirection.FromEditShortcuts, dbShortcut != null && dbShortcut.isUserAdded)
        }
    }
}

/**
 * app.chat.data.MultiActionCallback case 9: a common site opens its schema when the page sits in
 * the editor; a missing or blank schema does nothing.
 */
internal fun commonSiteClick(fragment: CommonSitesFragment): (ShortcutBean) -> Unit = { shortcutBean ->
    val parentFragment = fragment.parentFragment
    val schema = shortcutBean.commonSites?.schema
    if (parentFragment is EditShortcutsFragment && schema != null && schema.isNotBlank()) {
        val activity = parentFragment.activity
        if (activity is HomeActivity) {
            activity.openUrl(schema, BrowserDirection.FromEditShortcuts, false)
        }
    }
}
