/*
 * Keeps chat messages and their conversation rows in step, passing each call to the message DAO on
 * the context of a lazily built coroutine scope. upsertMessages stores the messages first. It then
 * groups them by conversation id, skips blank ids, and turns each message into a
 * ConversationEntity through check before writing it with the conversation DAO. check may replace
 * the model message of a FREE_MESSAGE_LIMIT entry with that entry's own text. getMessagesPaging is
 * the one DAO call made without switching context.
 */
package com.talvono.ai.core.data.repository

import androidx.paging.PagingSource
import app.di.AiApplication
import com.talvono.ai.core.database.dao.ConversationDao
import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.database.model.Participant
import repository.MessageRepository
import kotlinx.coroutines.withContext
import app.chat.data.MessageDao

class DefaultMessageRepository(
    private val database: AiApplication,
    private val messageDao: MessageDao,
    private val conversationDao: ConversationDao
) : MessageRepository {

    /**
     * Built on first use, then shared by every suspend method here, which all run their DAO work
     * on its coroutineContext.
     */
    private val scope by lazy {
        defaultCoroutineScope()
    }

    /**
     * Conversation rows are written once per message, in list order, so a group of three messages
     * for one conversation gives three insertOrUpdateConversations calls.
     */
    private suspend fun insertOrUpdateConversations(list: List<MessageEntity>) {
        list.groupBy {
            it.conversationId
        }.filter {
            // Messages with a blank conversation id never update any conversation.
            !it.key.isBlank()
        }.forEach {
            it.value.let { messageList ->
                if (messageList.isNotEmpty()) {
                    messageList.forEach { message ->
                        conversationDao.insertOrUpdateConversations(check(message))
                    }
                }
            }
        }
    }

    override suspend fun upsertMessages(messages: List<MessageEntity>) {
        withContext(scope.coroutineContext) {
            // The messages are inserted before the conversations are derived, so the
            // latest-message lookup in check runs after these rows are written.
            messageDao.insertMessages(messages)
            insertOrUpdateConversations(messages)
        }
    }

    override suspend fun deleteDirtyMessages(rewrite: String) {
        withContext(scope.coroutineContext) {
            messageDao.run {
                deleteAllMessages()
                deleteMessage(rewrite)
            }
        }
    }

    /**
     * Returns the DAO's PagingSource as it is, since paging loads run on their own schedule, not
     * in this scope's context.
     */
    override fun getMessagesPaging(id: String): PagingSource<Int, MessageEntity> {
        return messageDao.getMessagesPagingSource(id)
    }

    override suspend fun getMessageById(id: String): MessageEntity? {
        return withContext(scope.coroutineContext) {
            messageDao.getMessageById(id)
        }
    }

    override suspend fun getMessageByMessageId(messageId: String): MessageEntity? {
        return withContext(scope.coroutineContext) {
            messageDao.getMessageByMessageId(messageId)
        }
    }

    override suspend fun getMessageCount(conversationId: String): Int {
        return withContext(scope.coroutineContext) {
            messageDao.countMessages(conversationId)
        }
    }

    override suspend fun updateModelMessageStatusByConversationId(conversationId: String) {
        withContext(scope.coroutineContext) {
            messageDao.run {
                markReceiving(conversationId)
            }
        }
    }

    override suspend fun updateModelMessageStatusByMessageId(messageId: String) {
        withContext(scope.coroutineContext) {
            messageDao.resetReceivingStatus(messageId)
        }
    }

    override suspend fun getCorrectLocalTimeList(
        conversationId: String,
        timestamp: Long
    ): List<MessageEntity> {
        return withContext(scope.coroutineContext) {
            messageDao.getMessagesSince(
                conversationId,
                timestamp
            )
        }
    }

    override suspend fun deleteMessageByMessageId(messageId: String) {
        withContext(scope.coroutineContext) {
            messageDao.deleteMessageByMessageId(messageId)
        }
    }

    override suspend fun getLastMessageByConversationId(conversationId: String): MessageEntity? {
        return withContext(scope.coroutineContext) {
            messageDao.getFirstMessage(conversationId)
        }
    }

    /**
     * Maps one message to its conversation row, first swapping the model message only for
     * FREE_MESSAGE_LIMIT entries.
     */
    private suspend fun check(
        entity: MessageEntity
    ): ConversationEntity {
        var message = entity
        if (entity.participant == Participant.FREE_MESSAGE_LIMIT) {
            // A limit notice takes its own text as model message once the conversation has a user message
            withContext(scope.coroutineContext) {
                // A null result from this lookup skips the run block, so the entity keeps its
                // original model message.
                messageDao.getLatestMessage(message.conversationId)
            }?.run {
                // The new model message takes the entry's text, resolved through the application,
                // and is tagged with the type "text".
                message = message.copy(
                    modelMessage = ModelMessage(
                        entity.getTextContent(database),
                        "text"
                    )
                )
            }
        }
        // Every other participant is converted unchanged.
        return message.toConversation()
    }
}
