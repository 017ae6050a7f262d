/*
 * Handles a tap on a conversation row. In Normal mode it opens the conversation by its id. In any
 * other mode it ticks or unticks the row in a new selection set, then sets SelectAll or
 * DeselectAll by whether every grouped conversation is now selected.
 */
package com.talvono.ai.feature.history

import androidx.compose.runtime.MutableState
import com.talvono.ai.core.database.model.ConversationEntity

class ConversationSelectionHandler(
    private val onConversationClick: (String) -> Unit,
    private val selectedConversations: MutableState<MutableSet<ConversationEntity>>,
    private val selectionMode: MutableState<SelectionMode>,
    private val groupedConversations: MutableState<Map<String, List<ConversationEntity>>>
) : (ConversationEntity) -> Unit {
    override fun invoke(update: ConversationEntity) {
        if (selectionMode.value is SelectionMode.Normal) {
            onConversationClick(update.conversationId)
        } else {
            // A new set is assigned so the state holder sees a new value instead of the same set
            // changed in place.
            val newSelection = selectedConversations.value.toMutableSet()
            if (selectedConversations.value.contains(update)) {
                newSelection.remove(update)
            } else {
                newSelection.add(update)
            }
            selectedConversations.value = newSelection
            var totalSize = 0
            groupedConversations.value.forEach {
                totalSize += it.value.size
            }
            // Example: 5 grouped in SelectAll, unticking one leaves 4 and drops to DeselectAll;
            // ticking the fifth otherwise sets SelectAll.
            if (selectionMode.value is SelectionMode.SelectAll) {
                if (totalSize != selectedConversations.value.size) {
                    selectionMode.value = SelectionMode.DeselectAll
                }
            } else {
                if (totalSize == selectedConversations.value.size) {
                    selectionMode.value = SelectionMode.SelectAll
                }
            }
        }
    }
}
