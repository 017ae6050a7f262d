/*
 * Wraps a chat backend's HTTP API behind suspend methods that each return a Result. Each call
 * builds an AiRequest envelope from the application config, a device ID and the default locale.
 * Most calls go through one of two Retrofit services and are unwrapped by parseResponse or
 * parseListResponse, which turn HTTP errors, empty bodies and nonzero body codes into exceptions.
 * getMessageAnswer skips Retrofit and opens an event stream on the shared OkHttpClient.
 * runCatching turns those exceptions into failed Results, but rethrowCancellation lets coroutine
 * cancellation propagate.
 */
package com.talvono.ai.core.network.datasource

import retrofit2.converter.scalars.ScalarsConverterFactory

import android.os.Trace

import api.AiService
import api.AiUploadFileService

import app.di.AiApplication

import okhttp3.OkHttpClient

import com.talvono.ai.core.network.AiHttpException
import com.talvono.ai.core.network.model.AiListResponse
import com.talvono.ai.core.network.model.AiRequest
import com.talvono.ai.core.network.model.AiResponse
import com.talvono.ai.core.network.model.DeleteChatListRequest
import com.talvono.ai.core.network.model.SendFeedbackRequest
import com.talvono.ai.core.network.model.SendMessageRequest
import com.talvono.ai.core.network.utils.GAIDUtils
import com.talvono.ai.core.network.utils.createEventStream
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

import app.network4.HttpDateFormatter
import app.network4.UuidProvider

import dagger.Lazy

import java.io.File
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/** A cancelled call rethrows its cancellation instead of becoming a failed Result. */
private fun <T> Result<T>.rethrowCancellation(): Result<T> = onFailure { if (it is CancellationException) throw it }

/**
 * Dependencies arrive through dagger Lazy wrappers. The call factories are resolved only when a
 * request is made, but the Moshi converter factory is resolved while the services are built at
 * construction.
 */
class AiDataSource constructor(
    private val config: AiApplication,
    okhttpCallFactory: Lazy<Call.Factory>,
    okhttpUploadFileClientFactory: Lazy<Call.Factory>,
    moshiConverterFactory: Lazy<Converter.Factory>,
    private val okhttpClient: Lazy<OkHttpClient>,
    private val moshi: Moshi,
    private val gaidUtils: GAIDUtils,
    private val uuidUtils: UuidProvider,
) {
    /**
     * Built eagerly when the data source is constructed, inside a platform trace section; finally
     * closes the section even if building throws. The call factory lambda calls get() per request,
     * so the OkHttp client behind it is first created on the first call. Scalars is registered
     * before Moshi, so Retrofit tries it first for each type and only falls back to Moshi for
     * types Scalars does not handle.
     */
    private val aiService: AiService = run {
        Trace.beginSection("AiService")
        try {
            Retrofit.Builder()
                .baseUrl("https://api.chatapp.example/")
                .callFactory { request ->
                    okhttpCallFactory.get().newCall(request)
                }
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(moshiConverterFactory.get())
                .build()
                .create(AiService::class.java)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Built the same way as aiService, but it routes calls through the upload-specific call
     * factory, so uploads can use a different client configuration.
     */
    private val aiUploadFileService: AiUploadFileService = run {
        Trace.beginSection("aiUploadFileService")
        try {
            Retrofit.Builder()
                .baseUrl("https://api.chatapp.example/")
                .callFactory { request ->
                    okhttpUploadFileClientFactory.get().newCall(request)
                }
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(moshiConverterFactory.get())
                .build()
                .create(AiUploadFileService::class.java)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Failure is checked in three stages. A non-2xx HTTP status throws a plain Exception with the
     * status code and message. A missing body throws too. A body whose code is not 0 throws
     * AiHttpException; for example, HTTP 200 with code 1001 throws AiHttpException(1001, msg).
     */
    private fun parseResponse(response: Response<AiResponse>): AiResponse {
        if (!response.raw().isSuccessful) {
            throw Exception("HttpError code:${response.raw().code},message:${response.raw().message}")
        } else {
            val body = response.body()
            if (body != null) {
                if (body.code == 0) return body
                throw AiHttpException(body.code, body.msg)
            } else throw Exception("response.body() == null")
        }
    }

    /**
     * Applies the same three checks as parseResponse to paged list responses.
     */
    private fun <T> parseListResponse(response: Response<AiListResponse<T>>): AiListResponse<T> {
        if (!response.raw().isSuccessful) {
            throw Exception("HttpError code:${response.raw().code},message:${response.raw().message}")
        } else {
            val body = response.body()
            if (body != null) {
                if (body.code == 0) return body
                throw AiHttpException(body.code, body.msg)
            } else throw Exception("response.body() == null")
        }
    }

    // Prefers the advertising ID and falls back to a generated UUID when it is missing or blank.
    private suspend fun getDeviceId(): String {
        val gaid = gaidUtils.getGAID()
        return if (!gaid.isNullOrBlank()) gaid else uuidUtils.getUuid()
    }

    /**
     * getDeviceId and request building run before runCatching here, so an exception from them
     * reaches the caller instead of becoming a failed Result. The same holds for recharge,
     * sendMessage, sendFeedback, getChatConf and getBalance.
     */
    suspend fun preRecharge(): Result<AiResponse> {
        val request = AiRequest.createRequest(config, getDeviceId(), Locale.getDefault())
        return runCatching { parseResponse(aiService.preRecharge(request)) }.rethrowCancellation()
    }

    suspend fun recharge(orderId: String): Result<AiResponse> {
        val request = AiRequest.createRequest(config, getDeviceId(), Locale.getDefault())
        return runCatching { parseResponse(aiService.recharge(request, orderId)) }.rethrowCancellation()
    }

    /**
     * Pages through messages using an optional cursor plus offset and limit. Everything, including
     * building the device ID, runs inside runCatching.
     */
    suspend fun getMessageList(
        msgId: String,
        cursor: Long?,
        offset: Int,
        limit: Int,
    ): Result<AiListResponse<com.talvono.ai.core.network.model.MessageResponse>> = runCatching {
        val request = AiRequest.createRequest(config, getDeviceId(), Locale.getDefault())
        parseListResponse(
            aiService.getMessageList(
                request,
                msgId,
                cursor?.let { HttpDateFormatter.formatIso8601(it) },
                offset,
                limit
            )
        )
    }.rethrowCancellation()

    /**
     * Only failures while serializing and opening the stream are captured in the Result. Errors
     * raised later while the returned Flow is collected reach the collector instead.
     */
    suspend fun getMessageAnswer(msgId: String): Result<kotlinx.coroutines.flow.Flow<com.talvono.ai.core.network.utils.SseEvent>> = runCatching {
        // The envelope is serialized by hand with an AiRequest<Any> adapter, because this request
        // is posted directly as a JSON body rather than through a Retrofit converter.
        val json = moshi.adapter<AiRequest<Any>>(
            Types.newParameterizedType(AiRequest::class.java, Any::class.java)
        )
            .toJson(AiRequest.createRequest(config, getDeviceId(), Locale.getDefault()))
        okhttpClient.get().createEventStream(
            "https://api.chatapp.example/api/v1/get-message-answer?msg=${msgId}",
            json.toRequestBody("application/json".toMediaTypeOrNull())
        )
    }.rethrowCancellation()

    suspend fun sendMessage(
        text: String?,
        chatId: String,
        model: String,
        image: java.util.ArrayList<String>,
        useLocalTime: Boolean,
        messageId: String?,
    ): Result<AiResponse> {
        // The message fields are wrapped in the envelope as its params instead of being sent as
        // separate arguments.
        val paramMap = SendMessageRequest(
            text,
            chatId,
            model,
            image,
            useLocalTime,
            messageId
        )
        val request = AiRequest.createRequestWithParams(
            config,
            getDeviceId(),
            Locale.getDefault(),
            paramMap
        )
        return runCatching { parseResponse(aiService.sendMessage(request)) }.rethrowCancellation()
    }

    suspend fun sendFeedback(
        chat: String,
        like: Int?,
        dislike: String?,
    ): Result<AiResponse> {
        val request = AiRequest.createRequestWithParams(
            config,
            getDeviceId(),
            Locale.getDefault(),
            SendFeedbackRequest(chat, like, dislike)
        )
        return runCatching { parseResponse(aiService.sendFeedback(request)) }.rethrowCancellation()
    }

    suspend fun getChatConf(): Result<AiResponse> {
        val request = AiRequest.createRequest(config, getDeviceId(), Locale.getDefault())
        return runCatching { parseResponse(aiService.getChatConf(request)) }.rethrowCancellation()
    }

    suspend fun getBalance(): Result<AiResponse> {
        val request = AiRequest.createRequest(config, getDeviceId(), Locale.getDefault())
        return runCatching { parseResponse(aiService.getBalance(request)) }.rethrowCancellation()
    }

    /**
     * Unlike preRecharge, this method builds the request inside runCatching, so device-ID failures
     * also become a failed Result.
     */
    suspend fun deleteChatList(chatIds: java.util.ArrayList<String>): Result<AiResponse> = runCatching {
        val request = AiRequest.createRequestWithParams(
            config,
            getDeviceId(),
            Locale.getDefault(),
            DeleteChatListRequest(chatIds)
        )
        parseResponse(aiService.deleteChatList(request))
    }.rethrowCancellation()

    /**
     * The cursor is handled as in getMessageList, without a message ID.
     */
    suspend fun getChatList(
        cursor: Long?,
        offset: Int,
        limit: Int,
    ): Result<AiListResponse<com.talvono.ai.core.network.model.ChatResponse>> = runCatching {
        val request = AiRequest.createRequest(config, getDeviceId(), Locale.getDefault())
        parseListResponse(
            aiService.getChatList(
                request,
                cursor?.let { HttpDateFormatter.formatIso8601(it) },
                offset,
                limit
            )
        )
    }.rethrowCancellation()

    /**
     * Each Triple is a file, its form-field name and an optional MIME type. An empty list sends no
     * file parts but still sends the form params.
     */
    suspend fun uploadFile(
        type: String,
        files: List<Triple<File, String, String?>>
    ): Result<AiResponse> = runCatching {
        val multipartParts = files.map { (file, name, mimeType) ->
            val mediaType = mimeType?.toMediaTypeOrNull()
            // The file body streams from disk when the request is written, so the file must still
            // exist when the upload runs. The part filename is passed as null.
            file.asRequestBody(mediaType)
                .let { requestBody -> MultipartBody.Part.createFormData(name, null, requestBody) }
        }
        val formParams = AiRequest.buildFormParams(
            config,
            getDeviceId(),
            Locale.getDefault(),
            type
        )
        // Form params from buildFormParams travel beside the file parts, and the reply is checked
        // by parseResponse like any other call.
        parseResponse(aiUploadFileService.uploadFile(multipartParts, formParams))
    }.rethrowCancellation()
}
