/*
 * Declares data access for the conversation table. It offers paged observation, bulk upsert and
 * delete, lookups by id, by id plus owner and by latest update, and a message-only update. The one
 * method with a body merges an incoming conversation with the stored row inside a transaction. It
 * reads through getConversation and writes back through insertConversations, so a write carrying
 * an older updateTime never replaces a newer row.
 */
package com.talvono.ai.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.talvono.ai.core.database.model.ConversationEntity
import androidx.paging.PagingSource

@Dao
interface ConversationDao {
    fun observeAllConversations(): PagingSource<Int, ConversationEntity>

    /**
     * 插入或更新对话列表
     */
    @Upsert
    suspend fun insertConversations(conversations: List<ConversationEntity>)

    /**
     * 删除对话
     */
    @Query("DELETE FROM conversation WHERE conversationId in (:conversationIds)")
    suspend fun deleteConversations(conversationIds: List<String>)

    /**
     * 查询某用户的指定对话
     */
    @Query("SELECT * FROM conversation WHERE conversationId = :conversationId AND ownerId = :ownerId")
    suspend fun findConversation(conversationId: String, ownerId: String): ConversationEntity?

    /**
     * 删除对话
     */
    @Query("DELETE FROM conversation WHERE conversationId = :conversationId")
    suspend fun deleteConversation(conversationId: String)

    /**
     * 插入或更新对话
     */
    @Transaction
    suspend fun insertOrUpdateConversations(conversation: ConversationEntity) {
        // 检查是否存在相同id的对话
        val existingConversation = getConversation(conversation.conversationId)

        // 如果已存在的对话更新时间大于插入的对话（不存在时按 0 计）
        if ((existingConversation?.updateTime ?: 0L) > conversation.updateTime) {
            // Equal times pass the check. Example: with a stored updateTime of 200, an incoming
            // 150 returns here, while an incoming 200 goes on to be written.
            return // 丢弃此次插入
        }

        // Only modelMessage (when non-null) and updateTime come from the incoming object. Every
        // other stored field, including userMessage and createTime, keeps its existing value.
        val conversationToInsert = if (existingConversation != null) {
            // 基于现有对象创建新对象，保留原有属性，并根据conversation的情况设置新属性
            if (conversation.modelMessage != null) {
                // 如果新消息包含AI回复，则更新AI回复和更新时间
                existingConversation.copy(
                    modelMessage = conversation.modelMessage,
                    updateTime = conversation.updateTime
                )
            } else {
                // 如果新消息不包含AI回复（如添加用户消息），则只更新时间，保留原有的AI回复内容
                existingConversation.copy(
                    updateTime = conversation.updateTime
                )
            }
        } else {
            // 如果没有现有对象，直接使用新对象
            conversation
        }

        // 使用新对象插入或替换
        insertConversations(listOf(conversationToInsert))
    }

    /**
     * insertOrUpdateConversations reads the current row through this method. It matches on
     * conversationId alone, whatever the owner.
     */
    @Query("SELECT * FROM conversation WHERE conversationId = :conversationId")
    suspend fun getConversation(conversationId: String): ConversationEntity?

    @Query("SELECT * FROM conversation ORDER BY updateTime DESC LIMIT 1")
    suspend fun getLatestConversation(): ConversationEntity?

    /**
     * 增量更新会话消息
     * 只更新指定会话的消息内容
     */
    @Query("UPDATE conversation SET userMessage = :userMessage, modelMessage = :modelMessage WHERE conversationId = :conversationId")
    suspend fun updateConversationMessages(conversationId: String, userMessage: String, modelMessage: String)
}
