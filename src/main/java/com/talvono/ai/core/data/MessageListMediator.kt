/*
 * Fills the local message store for one conversation as a Paging RemoteMediator. A refresh fetches
 * with no createTime cursor, and an append uses the createTime of the message returned by
 * getLastMessageByConversationId. The constructor flag decides whether Paging starts with a
 * refresh. Fetched model messages are rebuilt with the stored row's id and error code, other
 * messages are merged into their stored row, and the batch is upserted.
 */
package com.talvono.ai.core.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import app.di.AiApplication
import com.talvono.browser.oversea.R
import com.talvono.ai.core.database.model.MessageEntity
import com.squareup.moshi.Moshi
import messages.mergeMessageEntity
import messages.toMessageEntity
import repository.AiRepository
import repository.MessageRepository

@OptIn(ExperimentalPagingApi::class)
class MessageListMediator(
    private val context: AiApplication,
    private val moshi: Moshi,
    private val conversationId: String,
    private val skipInitialRefresh: Boolean,
    private val aiRepository: AiRepository,
    private val messageRepository: MessageRepository,
) : RemoteMediator<Int, MessageEntity>() {

    /**
     * A reply with fewer than 20 messages ends pagination.
     */
    private val pageSize = 20

    override suspend fun initialize(): InitializeAction {
        return if (skipInitialRefresh) InitializeAction.SKIP_INITIAL_REFRESH
        else InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MessageEntity>,
    ): MediatorResult {
        return try {
            // A blank conversation id ends every load type at once, without a network call.
            if (conversationId.isBlank()) return MediatorResult.Success(endOfPaginationReached = true)
            val createTime = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> {
                    // 不支持向前加载
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.APPEND -> {
                    val lastMessage = messageRepository.getLastMessageByConversationId(conversationId)
                    lastMessage?.createTime
                        ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            // The page argument stays 1; moving forward relies on the createTime cursor.
            val result = aiRepository.getMessageList(conversationId, createTime, 1, pageSize)
            val data = result.getOrNull()?.data
            // Null data or a failed result becomes Error, preferring the result's exception over a
            // load_failed message.
            if (data == null || result.isFailure) {
                return MediatorResult.Error(
                    result.exceptionOrNull()
                        ?: Exception(context.getString(R.string.load_failed))
                )
            }
            val entities = data.map {
                // Looked up by messageId to reuse data from the row already saved.
                val old = messageRepository.getMessageByMessageId(it.messageId)
                if (it.isModelMessage) {
                    it.toMessageEntity(
                        context,
                        moshi,
                        old?.id,
                        old?.modelMessage?.errorCode,
                    )
                } else {
                    it.mergeMessageEntity(old)
                }
            }
            // 保存到本地
            messageRepository.upsertMessages(entities)
            // 判断是否还有更多数据
            MediatorResult.Success(endOfPaginationReached = data.size < pageSize)
        } catch (e: Exception) {
            // Exceptions from the lookups, the network call or the upsert all surface as Error.
            MediatorResult.Error(e)
        }
    }
}
