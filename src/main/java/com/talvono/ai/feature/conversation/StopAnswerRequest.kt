/*
 * Stops a pending answer in the conversation view model. A stored pending message either gets a
 * placeholder text or a status update, then the pending id is cleared and the balance is
 * refreshed.
 */
package com.talvono.ai.feature.conversation

import com.talvono.browser.oversea.R

import app.support2.AppUtils
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.database.model.Participant

internal suspend inline fun ConversationViewModel.stopAnswerRequest() {
    val messageId = pendingMessageId
    // With nothing pending, only the balance is refreshed.
    if (messageId == null) {
        refreshBalance()
        return
    }

    messageRepository.getMessageById(messageId)?.also {
        // A message without content or with an error gets replaced by a placeholder text
        if (it.modelMessage == null || it.participant == Participant.ERROR) {
            messageRepository.upsertMessages(
                listOf(
                    it.copy(
                        messageId = it.messageId,
                        messageStatus = MessageStatus.RECEIVED,
                        modelMessage = ModelMessage(
                            resources.getString(R.string.message_is_empty),
                            "text"
                        ),
                    )
                )
            )
        } else {
            messageRepository.updateModelMessageStatusByMessageId(it.messageId)
        }
    }

    // Cleared even when no stored message matched the id.
    pendingMessageId = null

    refreshBalance()
}
