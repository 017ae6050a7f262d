/*
 * Refreshes the balance and, only when there are no pending messages, launches the chat
 * configuration fetch in the view model's scope.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ConversationScreenLambda2(
    viewModel: ConversationViewModel
) {
    viewModel.refreshBalance()
    val pendingMessageIds = viewModel.pendingMessages
    val isEmpty = pendingMessageIds.isEmpty()
    if (isEmpty) {
        viewModel.viewModelScope.launch {
            ConversationViewModelGetChatConf1(viewModel)()
        }
    }
}
