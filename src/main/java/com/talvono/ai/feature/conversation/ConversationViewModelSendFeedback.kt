/*
 * Sends the like value and content as feedback for a message in the view model's scope; the call's
 * result is discarded.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ConversationViewModel.sendFeedback(
    messageId: String,
    like: Int?,
    content: String?
) {
    viewModelScope.launch {
        aiRepository.sendFeedback(messageId, like, content)
    }
}
