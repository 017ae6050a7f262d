package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.Participant
import kotlinx.coroutines.launch
import app.ui.frame.MessageFactory
import java.util.UUID

internal fun ConversationViewModel.reAnswer(
    messageId: String,
    parentId: String,
) {
    viewModelScope.launch {
        // Uses an empty id when no conversation is set.
        conversationRepository.updateConversation(conversationIdFlow.value ?: "")
        messageRepository.deleteMessage(messageId)
        // A missing parent ends here, after the old answer has already been deleted.
        val parentEntity = messageRepository.getMessage(parentId) ?: return@launch
        uiStateFlow.value = ConnectionState.Connecting
        // The copy gets a new local id so it does not reuse the parent's id.
        val requestEntity = parentEntity.copy(messageId = "local_" + UUID.randomUUID())
        // The answer is placed right after the request
        val createTime = requestEntity.createTime + 1L
        // The answer starts as RECEIVING and is handed to onSendMessage to be filled in.
        val responseEntity = MessageFactory.createMessage(
            sessionFlow = conversationIdFlow.value ?: "",
            participant = Participant.MODEL,
            createTime = createTime,
            updateTime = createTime,
            statusFlow = MessageStatus.RECEIVING
        )
        messageRepository.insertMessages(listOf(requestEntity, responseEntity))
        onSendMessage(
            requestEntity,
            true,
            null,
            null,
            responseEntity,
        )
    }
}
