/*
 * Fills the local conversation store for Paging as a RemoteMediator. A refresh fetches with no
 * createTime cursor, and an append uses the createTime of the conversation from
 * getLastConversation as its cursor. Each fetched item is combined with any stored row for the
 * same conversation and user, then the whole batch is upserted. Prepend is never fetched.
 */
package com.talvono.ai.core.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.di.AiApplication
import com.talvono.browser.oversea.R
import com.talvono.ai.core.database.model.ConversationEntity
import conversations.toConversationEntity
import repository.AiRepository
import repository.ConversationRepository

@OptIn(ExperimentalPagingApi::class)
class ConversationListMediator(
    private val context: AiApplication,
    private val aiRepository: AiRepository,
    private val conversationRepository: ConversationRepository,
) : RemoteMediator<Int, ConversationEntity>() {

    /**
     * Items requested per call; a reply shorter than this marks the end.
     */
    private val pageSize = 20

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ConversationEntity>,
    ): MediatorResult {
        return try {
            val createTime = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> {
                    // 不支持向前加载
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.APPEND -> {
                    val lastConversation = conversationRepository.getLastConversation()
                    lastConversation?.createTime
                        ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            // Paging moves by the createTime cursor while the page argument stays 1.
            val result = aiRepository.getChatList(createTime, 1, pageSize)
            val data = result.getOrNull()?.data
            // A failure or a null data body returns Error, with the result's exception or else one
            // carrying the load_failed string.
            if (data == null || result.isFailure) {
                return MediatorResult.Error(
                    result.exceptionOrNull()
                        ?: Exception(context.getString(R.string.load_failed))
                )
            }
            val sessionEntities = data.map {
                val existingEntity = conversationRepository.getConversation(
                    conversationId = it.conversationId,
                    toId = it.userId,
                )
                it.toConversationEntity(existingEntity)
            }
            // 保存到本地
            conversationRepository.upsertConversations(sessionEntities)
            // 判断是否还有更多数据
            MediatorResult.Success(endOfPaginationReached = data.size < pageSize)
        } catch (e: Exception) {
            // Exceptions from the lookups, the network call or the upsert all become Error.
            MediatorResult.Error(e)
        }
    }
}
