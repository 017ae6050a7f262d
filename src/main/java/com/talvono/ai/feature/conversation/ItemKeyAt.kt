/*
 * Turns an item index into a key by reading the shared list and applying NullItemKey, which always
 * yields null.
 */
package com.talvono.ai.feature.conversation

import androidx.compose.runtime.snapshots.SnapshotStateList

class ItemKeyAt(
    private val keyFunction: NullItemKey,
    private val list: SnapshotStateList<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = list[index]
        return keyFunction(item)
    }
}
