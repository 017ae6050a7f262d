/*
 * Creates shortcut rows with fresh random ids and looks one up by URL. The shortcuts DAO is
 * fetched lazily from the shared database on first use.
 */
package com.talvono.browser.oversea.components.storage

import android.content.Context
import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import com.talvono.browser.oversea.data.database.BrowserDatabase
import com.talvono.browser.oversea.data.database.ShortcutsDao
import java.util.UUID

class ShortcutsStorage(
    val context: Context
) {
    val database: ShortcutsDao by lazy { BrowserDatabase.getInstance(context).shortcutsDao() }

    suspend fun addShortcut(title: String, url: String, isPinned: Boolean, thumbnail: String?) {
        // Each call makes a new random UUID, so the id is never derived from the URL.
        val shortcut = ShortcutsEntity(
            id = UUID.randomUUID().toString(),
            title = title,
            url = url,
            imageUrl = thumbnail,
            isUserAdded = isPinned
        )
        database.insertOrUpdateShortcut(shortcut)
    }

    suspend fun getShortcutsByUrl(url: String): ShortcutsEntity? {
        // Returns only the first row matching the URL, or null when none match.
        return database.getShortcutByUrl(url).firstOrNull()
    }
}
