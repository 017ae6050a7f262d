package com.talvono.browser.oversea

import androidx.core.content.edit
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.utils.shortcut.ShortcutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.browser.callbacks2.StartupShortcuts

/**
 * After a 2 s delay, checks whether url belongs to a shortcut marked addToDesktop. It counts how
 * often that URL has been opened and, on the third open, hands the shortcut to the
 * desktop-shortcut step on the main thread.
 */
internal suspend fun HomeActivity.recordAndShowDesktopShortcut(url: String) {
    delay(2000L)
    // Stored shortcuts with a valid image URL come first, then startup shortcuts. Defaults are
    // used only when both are empty.
    val shortcuts: List<StartupConfigResponse.Shortcut> = buildList {
        StartupShortcuts.loadShortcuts(this@recordAndShowDesktopShortcut).filter {
            StartupShortcuts.run { it.imageUrl.isValidUrl() }
        }.let { shortcuts ->
            addAll(shortcuts)
        }
        addAll(com.talvono.browser.oversea.base.BaseAppViewModel.getStartupShortcuts())
    }.ifEmpty { StartupShortcuts.getDefaultShortcuts() }
    val match = shortcuts.firstOrNull {
        it.addToDesktop && it.schema == url
    } ?: return
    // Count the opens of this shortcut URL; the desktop shortcut is offered on the third one.
    val sharedPreferences = AppGlobals.getSharedPreferences()
    val newTimes = sharedPreferences.getInt(url, 0) + 1
    // The count stops being saved once it reaches 3. For example, opens 1, 2 and 3 store 1, 2 and
    // 3; the fourth reads 3, gets 4, saves nothing, and so the offer fires once.
    if (newTimes <= 3) {
        sharedPreferences.edit {
            putInt(url, newTimes)
        }
    }
    if (newTimes == 3) {
        withContext(Dispatchers.Main) {
            recordAndShowDesktopShortcut(this@recordAndShowDesktopShortcut, match)
        }
    }
}
