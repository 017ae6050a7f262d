/*
 * Declares the local store of AI conversations as ConversationEntity rows: a paging source for the
 * list, lookups, upserts, deletions and an id change.
 */
package repository

import androidx.paging.PagingSource
import com.talvono.ai.core.database.model.ConversationEntity

interface ConversationRepository {
    fun getPagingConversations(): PagingSource<Int, ConversationEntity>

    suspend fun deleteConversations(idArray: List<String>)

    /**
     * One of two getConversation overloads; this one also takes toId, and both may return null.
     */
    suspend fun getConversation(conversationId: String, toId: String): ConversationEntity?

    suspend fun deleteConversationModelMessage(conversationId: String)

    suspend fun getLastConversation(): ConversationEntity?

    suspend fun upsertConversations(conversations: List<ConversationEntity>)

    suspend fun updateConversationId(conversationId: String, targetId: String, fromId: String)

    suspend fun getConversation(conversationId: String): ConversationEntity?
}
