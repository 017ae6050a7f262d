/*
 * Declares suspending and observable access to stored shortcuts, with two concrete methods built
 * on the abstract ones. insertOrUpdateShortcut finds shortcuts by url and either renames them or
 * hands off to insertShortcutPosition. That method places the entity after the highest stored
 * position and writes it through replaceShortcuts.
 */
package com.talvono.browser.oversea.data.database

import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import kotlinx.coroutines.flow.Flow

abstract class ShortcutsDao {
    abstract suspend fun getShortcutByUrl(url: String): List<ShortcutsEntity>

    abstract suspend fun getLastShortcut(): ShortcutsEntity?

    abstract suspend fun updateShortcut(shortcut: ShortcutsEntity)

    abstract suspend fun getAllShortcuts(): List<ShortcutsEntity>

    abstract suspend fun replaceShortcuts(shortcuts: List<ShortcutsEntity>)

    abstract suspend fun updateShortcuts(shortcuts: ArrayList<ShortcutsEntity>)

    abstract fun observeShortcuts(): Flow<List<ShortcutsEntity>>

    /**
     * Only the title is copied; the stored id, imageUrl, isUserAdded and position of every match
     * are kept.
     */
    open suspend fun insertOrUpdateShortcut(shortcuts: ShortcutsEntity) {
        val shortcutList = getShortcutByUrl(shortcuts.url)
        if (shortcutList.isEmpty()) {
            return insertShortcutPosition(shortcuts)
        }
        // Shortcuts already stored for this url only get the new title.
        shortcutList.forEach {
            it.title = shortcuts.title
        }
        return replaceShortcuts(shortcutList)
    }

    open suspend fun insertShortcutPosition(shortcuts: ShortcutsEntity) {
        // Position after the last stored shortcut, or 0 when there is none.
        val position = getLastShortcut()?.let { (it.position ?: 0) + 1 } ?: 0
        // Example: a last position of 4 gives 5, and a last shortcut whose position is null gives
        // 1.
        return replaceShortcuts(listOf(shortcuts.copy(position = position)))
    }

    abstract suspend fun deleteShortcut(url: String)
}
