/*
 * Implements the conversation repository by passing each call to the conversation DAO, and to the
 * message DAO when conversations are deleted. Every suspend method runs its DAO call inside
 * withContext on a lazily built scope's context, so that work happens on Dispatchers.IO. The
 * paging source is returned without that switch.
 */
package com.talvono.ai.core.data.repository

import androidx.paging.PagingSource
import com.talvono.ai.core.database.dao.ConversationDao
import com.talvono.ai.core.database.model.ConversationEntity
import repository.ConversationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.data.MessageDao

class DefaultConversationRepository(
    private val conversationDao: ConversationDao,
    private val messageRepository: MessageDao
) : ConversationRepository {

    /**
     * Only this scope's coroutine context is used, to move DAO calls onto Dispatchers.IO; it is
     * built on first use.
     */
    private val scope by lazy {
        CoroutineScope(
            Dispatchers.IO
        )
    }

    /**
     * Not wrapped in withContext, because the Paging library runs the source's loads itself.
     */
    override fun getPagingConversations(): PagingSource<Int, ConversationEntity> {
        return conversationDao.observeAllConversations()
    }

    /**
     * Conversation rows go first, then their messages. If the second call throws, the
     * conversations stay deleted and their messages remain.
     */
    override suspend fun deleteConversations(idArray: List<String>){
        return withContext(scope.coroutineContext) {
            conversationDao.deleteConversations(idArray)
            messageRepository.deleteMessagesByConversations(idArray)
        }
    }

    /**
     * Looks up by the conversation id and toId pair, giving null when the DAO finds no match.
     */
    override suspend fun getConversation(
        conversationId: String,
        toId: String,
    ): ConversationEntity? {
        return withContext(scope.coroutineContext){
            conversationDao.findConversation(conversationId, toId)
        }
    }

    override suspend fun deleteConversationModelMessage(conversationId: String){
        return withContext(scope.coroutineContext){
            conversationDao.deleteConversation(conversationId)
        }
    }

    override suspend fun getLastConversation(): ConversationEntity? {
        return withContext(scope.coroutineContext){
            conversationDao.getLatestConversation()
        }
    }

    override suspend fun upsertConversations(conversations: List<ConversationEntity>) {
        return withContext(scope.coroutineContext){
            conversationDao.insertConversations(conversations)
        }
    }

    override suspend fun updateConversationId(
        conversationId: String,
        targetId: String,
        fromId: String
    ) {
        // Any value the DAO returns is discarded, so this method always returns Unit.
        withContext(scope.coroutineContext) {
            conversationDao.updateConversationMessages(
                conversationId,
                targetId,
                fromId
            )

        }
    }

    override suspend fun getConversation(conversationId: String): ConversationEntity? {
        return withContext(scope.coroutineContext){
            conversationDao.getConversation(
                conversationId
            )
        }
    }

}
