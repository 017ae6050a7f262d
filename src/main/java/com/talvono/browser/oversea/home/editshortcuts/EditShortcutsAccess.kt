package com.talvono.browser.oversea.home.editshortcuts

import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.base.BaseAppViewModel
import com.talvono.browser.oversea.components.storage.ShortcutsStorage
import com.talvono.browser.oversea.data.database.ShortcutsDao
import com.talvono.browser.oversea.ext.getAppPreferences

/*
 * The names the shortcut editor reads its storage and limits by.
 */

/** How many shortcuts may be stored (the preferences' shortcutsMaxLimit). */
internal val GleanMetricsRegistry.shortcutLimit: Int
    get() = context.getAppPreferences().shortcutsMaxLimit

internal val ShortcutsStorage.shortcutDao: ShortcutsDao
    get() = database

internal suspend fun ShortcutsDao.allShortcuts() = getAllShortcuts()

/** The shortcuts of the startup config (none before it has loaded). */
internal val BaseAppViewModel.startupShortcuts
    get() = BaseAppViewModel.getStartupShortcuts()
