/*
 * Asks ShortcutManager to pin a shortcut built from the startup config entry's schema, title and
 * image URL.
 */
package com.talvono.browser.oversea

import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.utils.shortcut.ShortcutManager

suspend fun recordAndShowDesktopShortcut(
    activity: HomeActivity,
    shortcut: StartupConfigResponse.Shortcut
) {
    ShortcutManager.requestPinShortcut(activity, shortcut.schema, shortcut.title, shortcut.imageUrl)
}
