/*
 * Regenerates an answer by clearing the old one and resending its parent request. It resets model
 * message statuses in the current conversation, deletes the old answer and copies the parent under
 * a new local id. A pending model answer, timed just after that copy, is stored together with it,
 * and both are passed to sendMessage. The launched job is kept in sendJob.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.Participant
import kotlinx.coroutines.launch
import com.talvono.ai.core.database.model.MessageEntity
import java.util.UUID

internal fun ConversationViewModel.reAnswer(
    messageId: String,
    parentId: String,
) {
    sendJob = viewModelScope.launch {
        messageRepository.updateModelMessageStatusByConversationId(conversationIdFlow.value ?: "")
        messageRepository.deleteMessageByMessageId(messageId)
        // If the parent is missing, the job stops after the deletion and the UI state is left
        // unchanged.
        val parentEntity = messageRepository.getMessageByMessageId(parentId) ?: return@launch
        uiStateFlow.value = ConnectionState.Connecting
        // The "local_" id with a random UUID keeps the copy's id distinct from the parent's.
        val requestEntity = parentEntity.copy(messageId = "local_" + UUID.randomUUID())
        // The answer is placed right after the request
        val createTime = requestEntity.createTime + 1L
        val responseEntity = MessageEntity.pendingAnswer("", requestEntity.messageId).copy(
            conversationId = conversationIdFlow.value ?: "",
            participant = Participant.MODEL,
            createTime = createTime,
            updateTime = createTime,
            messageStatus = MessageStatus.RECEIVING
        )
        messageRepository.upsertMessages(listOf(requestEntity, responseEntity))
        sendMessage(
            requestEntity,
            true,
            null,
            null,
            responseEntity,
        )
    }
}
