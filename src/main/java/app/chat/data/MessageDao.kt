/*
 * Declares the message store's operations: inserting, single-row and paged lookups, counting,
 * deleting by id, message id or conversation, and status changes. All but the paging factory are
 * suspend functions, so callers run them from coroutines.
 */
package app.chat.data

import androidx.paging.PagingSource
import com.talvono.ai.core.database.model.MessageEntity

interface MessageDao {
    suspend fun insertMessages(messages: List<MessageEntity>)

    suspend fun getMessageById(id: String): MessageEntity?

    suspend fun getMessageByMessageId(messageId: String): MessageEntity?

    fun getMessagesPagingSource(conversationId: String): PagingSource<Int, MessageEntity>

    suspend fun getFirstMessage(conversationId: String): MessageEntity?

    suspend fun getLatestMessage(conversationId: String): MessageEntity?

    suspend fun getMessagesSince(conversationId: String, sinceTime: Long): List<MessageEntity>

    suspend fun countMessages(conversationId: String): Int

    suspend fun deleteMessagesByConversations(conversationIds: List<String>)

    suspend fun deleteMessageByMessageId(messageId: String)

    suspend fun deleteMessage(messageId: String)

    suspend fun deleteAllMessages()

    suspend fun markReceiving(messageId: String)

    suspend fun resetReceivingStatus(messageId: String)
}
