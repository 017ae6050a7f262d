/*
 * Streams the model's answer for the session message and appends each collected chunk to a running
 * text. Each chunk also replaces the shared session entity with that text and a new update time.
 * Each update is reported to requestEntity as in progress or complete according to the chunk's
 * status. If the stream cannot be started, the failure is recorded and passed to postError.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.feature.conversation.utils.bufferTimeOrCount
import com.talvono.ai.feature.conversation.utils.transform
import kotlinx.coroutines.launch
import app.ui.frame.MessageFactory
import kotlin.jvm.internal.Ref

internal fun ConversationViewModel.getMessageAnswer(
    session: Ref.ObjectRef<MessageEntity>,
    requestEntity: MessageEntity,
) {
    viewModelScope.launch {
        aiRepository.streamAnswer(session.element.messageId)
            .onSuccess { response ->
                // Accumulates the streamed chunks into the full answer text
                var totalAnswer = ""
                response
                    .bufferTimeOrCount(
                        moshi
                    )
                    .transform()
                    .collect { pendingMessage ->
                        totalAnswer += pendingMessage.content
                        // session is a Ref shared with the caller, so replacing element here lets
                        // the caller see the newest entity. The content is the whole text so far,
                        // not just this chunk: chunks "He" then "llo" give "He" and then "Hello".
                        session.element =
                            MessageFactory.modifyContent(session.element.copy(updateTime = System.currentTimeMillis()), { totalAnswer }, moshi)
                        // Only RECEIVING and COMPLETED notify requestEntity; any other status
                        // still updates session but reports nothing.
                        when (pendingMessage.status) {
                            MessageStatus.RECEIVING -> requestEntity.onStreamSuccess(session.element)

                            MessageStatus.COMPLETED -> requestEntity.onStreamComplete(session.element)

                            else -> {

                            }
                        }
                    }
            }.onFailure { error ->
                onReceiveModelMessageFailure(session.element, error)
                // The failure is first recorded against the latest session entity and only then
                // posted.
                postError(error)
            }
    }
}
