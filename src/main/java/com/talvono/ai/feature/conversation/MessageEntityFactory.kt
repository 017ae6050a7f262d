package com.talvono.ai.feature.conversation

import com.talvono.ai.core.database.model.DocumentInfo
import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.UserMessage
import com.talvono.ai.feature.conversation.model.AttachedFile
import com.talvono.ai.feature.conversation.model.FileType
import java.util.UUID

/**
 * The user's question as stored before it is sent: new local ids (the message id "local_..."
 * until the server gives its own),
 * image attachments as images and the others as documents, all by their local uri.
 */
fun MessageEntity.Companion.fromUserInput(
    conversationId: String,
    text: String,
    attachments: List<AttachedFile>,
): MessageEntity {
    val now = System.currentTimeMillis()
    val (images, documents) = attachments.partition { it.fileType == FileType.IMAGE }
    return MessageEntity(
        id = UUID.randomUUID().toString(),
        userId = null,
        conversationId = conversationId,
        messageId = "local_" + UUID.randomUUID(),
        participant = Participant.USER,
        modelMessage = null,
        userMessage = UserMessage(
            text,
            images.map { MediaFile(it.uri.toString(), "") },
            documents.map { DocumentInfo(it.fileName, it.fileType.name, it.size, MediaFile(it.uri.toString(), ""), it.mimeType) },
        ),
        createTime = now,
        updateTime = now,
        replyToMessageId = null,
        messageStatus = null,
        suggestions = null,
    )
}

/**
 * The placeholder for the answer to a question just asked: a model message with no text yet,
 * still receiving, stamped just after the question so it sorts below it, and naming the question
 * ([replyTo]'s message id), which a re-answer of a failed answer asks again.
 */
fun MessageEntity.Companion.pendingAnswer(conversationId: String, replyTo: String? = null): MessageEntity {
    val now = System.currentTimeMillis() + 1
    return MessageEntity(
        id = UUID.randomUUID().toString(),
        userId = null,
        conversationId = conversationId,
        messageId = "local_" + UUID.randomUUID(),
        participant = Participant.MODEL,
        modelMessage = null,
        userMessage = null,
        createTime = now,
        updateTime = now,
        replyToMessageId = replyTo,
        messageStatus = MessageStatus.RECEIVING,
        suggestions = null,
    )
}
