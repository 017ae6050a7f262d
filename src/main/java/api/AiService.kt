/*
 * Declares the AI server's endpoints for Retrofit. Each call is a suspending POST under api/v1
 * whose body is an AiRequest wrapper, and any extra values go in the URL's query string. Returning
 * Response rather than the bare body lets callers read the HTTP status and error body themselves,
 * because Retrofit then does not throw on non-2xx codes. The two list calls page with cursor,
 * offset and limit.
 */
package api

import com.talvono.ai.core.network.model.AiListResponse
import com.talvono.ai.core.network.model.AiRequest
import com.talvono.ai.core.network.model.AiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The AI server's calls, as AiDataSource makes them. */
interface AiService {
    @POST("api/v1/pre-recharge")
    suspend fun preRecharge(@Body request: AiRequest<Any>): Response<AiResponse>

    /**
     * The order id goes in the query string, next to the request body.
     */
    @POST("api/v1/recharge")
    suspend fun recharge(@Body request: AiRequest<Any>, @Query("orderId") orderId: String): Response<AiResponse>

    @POST("api/v1/get-message-list")
    suspend fun getMessageList(
        @Body request: AiRequest<Any>,
        @Query("msg") msgId: String,
        @Query("cursor") cursor: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<AiListResponse<com.talvono.ai.core.network.model.MessageResponse>>

    @POST("api/v1/send-message")
    suspend fun sendMessage(@Body request: AiRequest<com.talvono.ai.core.network.model.SendMessageRequest>): Response<AiResponse>

    @POST("api/v1/send-feedback")
    suspend fun sendFeedback(@Body request: AiRequest<com.talvono.ai.core.network.model.SendFeedbackRequest>): Response<AiResponse>

    @POST("api/v1/get-chat-conf")
    suspend fun getChatConf(@Body request: AiRequest<Any>): Response<AiResponse>

    @POST("api/v1/get-balance")
    suspend fun getBalance(@Body request: AiRequest<Any>): Response<AiResponse>

    @POST("api/v1/delete-chat-list")
    suspend fun deleteChatList(@Body request: AiRequest<com.talvono.ai.core.network.model.DeleteChatListRequest>): Response<AiResponse>

    /**
     * A null cursor leaves that query parameter out of the URL, because Retrofit omits null query
     * values.
     */
    @POST("api/v1/get-chat-list")
    suspend fun getChatList(
        @Body request: AiRequest<Any>,
        @Query("cursor") cursor: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<AiListResponse<com.talvono.ai.core.network.model.ChatResponse>>
}
