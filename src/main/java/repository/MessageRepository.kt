/*
 * Declares the local store of chat messages as MessageEntity rows, reached by id or by messageId:
 * paging per conversation, lookups, counts, status updates and deletions.
 */
package repository

import androidx.paging.PagingSource
import com.talvono.ai.core.database.model.MessageEntity

interface MessageRepository {
    suspend fun upsertMessages(messages: List<MessageEntity>)

    suspend fun deleteDirtyMessages(rewrite: String)

    /**
     * Not suspend: Paging itself loads the pages from the returned source.
     */
    fun getMessagesPaging(id: String): PagingSource<Int, MessageEntity>

    suspend fun getMessageById(id: String): MessageEntity?

    suspend fun getMessageByMessageId(messageId: String): MessageEntity?

    suspend fun getMessageCount(conversationId: String): Int

    suspend fun updateModelMessageStatusByConversationId(conversationId: String)

    suspend fun updateModelMessageStatusByMessageId(messageId: String)

    suspend fun getCorrectLocalTimeList(conversationId: String, timestamp: Long): List<MessageEntity>

    suspend fun deleteMessageByMessageId(messageId: String)

    suspend fun getLastMessageByConversationId(conversationId: String): MessageEntity?
}
