/*
 * Supplies each row's list key: it reads the conversation at index and returns what
 * SelectionModeFunction yields for that index and item.
 */
package com.talvono.ai.feature.history

import com.talvono.ai.core.database.model.ConversationEntity
import history.SelectionModeFunction

private class ItemKeyFunction(private val selectionMode: SelectionModeFunction, private val conversations: List<ConversationEntity>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = conversations[index]
        return selectionMode.invoke(index, item)
    }
}
