/*
 * Turns a list of conversations into a non-suspending delete: each call launches a coroutine in
 * the state's viewModelScope that runs deleteConversations.
 */
package com.talvono.ai.feature.history

import androidx.lifecycle.viewModelScope
import com.talvono.ai.core.database.model.ConversationEntity
import history.HistoryState
import kotlinx.coroutines.launch

private class HistoryDeleteFunction(private val state: HistoryState) : (List<ConversationEntity>) -> Unit {
    override fun invoke(conversations: List<ConversationEntity>) {
        state.viewModelScope.launch {
            state.deleteConversations(conversations)
        }
    }
}
