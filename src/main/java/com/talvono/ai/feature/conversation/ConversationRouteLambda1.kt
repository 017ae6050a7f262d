/*
 * Reads the current conversation id and, only when it is non-null and not blank, launches the
 * empty-conversation check in the view model's scope.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ConversationRouteLambda1(
    viewModel: ConversationViewModel
) {
    val conversationIdState = viewModel.conversationIdFlow
    val id = conversationIdState.value
    if (id != null && !id.isBlank()) {
        viewModel.viewModelScope.launch {
            ConversationViewModelCheckAndCreateConversationIfEmpty1(viewModel, id)()
        }
    }
}
