package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The server's common answer: code 0 is success, msg its message, data (and data2 for a sent
 * message) the payload. One payload type carries the fields each call reads.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AiResponse(
    val code: Int,
    val msg: String = "",
    val data: AiResponseData? = null,
    val data2: AiResponseData? = null,
)

@Keep
@JsonClass(generateAdapter = true)
data class AiResponseData(
    // getBalance, preRecharge, recharge
    val amount: Int = 0,
    val gotPoints: GotPoints? = null,
    val rechargeId: String = "",
    val addedAmount: Int = 0,
    // getChatConf
    val uploadMaxSize: Int? = null,
    val prompts: List<Suggestion>? = null,
    // sendMessage: the answer's and the user message's server ids
    @com.squareup.moshi.Json(name = "name")
    val messageId: String = "",
    @com.squareup.moshi.Json(name = "chat")
    val conversationId: String = "",
    @com.squareup.moshi.Json(name = "user")
    val userId: String = "",
    val createdTime: Date = Date(0),
    @com.squareup.moshi.Json(name = "replyTo")
    val replyToMessageId: String = "",
    // uploadFile: the uploaded files' remote paths
    val fileUrls: List<String>? = null,
)
