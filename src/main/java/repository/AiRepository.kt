/*
 * Declares the AI chat's remote calls as suspend functions: balance and recharge, chat and message
 * lists, feedback, sending, file upload and the streamed answer. Every call but getChatConf
 * returns a Result, so callers read success or failure from the value; getChatConf returns its
 * Pair bare.
 */
package repository

import com.talvono.ai.core.network.model.AiListResponse
import com.talvono.ai.core.network.model.AiResponse
import com.talvono.ai.core.network.utils.SseEvent
import kotlinx.coroutines.flow.Flow

interface AiRepository {
    suspend fun getChatConf(): Pair<List<String>, Int>

    suspend fun getBalance(): Result<AiResponse>

    suspend fun preRecharge(): Result<AiResponse>

    suspend fun recharge(payload: String): Result<AiResponse>

    suspend fun getChatList(lastId: Long?, page: Int, pageSize: Int): Result<AiListResponse<com.talvono.ai.core.network.model.ChatResponse>>

    suspend fun deleteChatList(ids: ArrayList<String>): Result<AiResponse>

    suspend fun sendFeedback(sessionId: String, force: Int?, remark: String?): Result<AiResponse>

    suspend fun getMessageList(sessionId: String, lastId: Long?, page: Int, pageSize: Int): Result<AiListResponse<com.talvono.ai.core.network.model.MessageResponse>>

    /**
     * The Result wraps a Flow of server-sent events, so the answer comes in parts after this call
     * returns.
     */
    suspend fun getMessageAnswer(messageId: String): Result<Flow<SseEvent>>

    suspend fun sendMessage(
        sessionId: String?,
        message: String,
        fromSource: String,
        files: ArrayList<String>?,
        search: Boolean,
        parentId: String?
    ): Result<AiResponse>

    suspend fun uploadFile(sessionId: String, filePaths: List<String>): Result<AiResponse>
}
