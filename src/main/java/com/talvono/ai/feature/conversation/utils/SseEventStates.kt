package com.talvono.ai.feature.conversation.utils

import com.squareup.moshi.Moshi
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.network.AiMyErrorException
import com.talvono.ai.core.network.utils.SseEvent

/**
 * Reads one server-sent event as a ReceiveState (the same mapping as ActionDispatcher's kind 9):
 * a "message" event is the model's message as JSON, "end" completes the answer, "myerror"
 * carries the server's error body, and any other event is an error whose text follows
 * "message:" when that prefix is present.
 */
fun SseEvent.toReceiveState(moshi: Moshi): ReceiveState = when (this) {
    is SseEvent.Open -> ReceiveState.Open
    is SseEvent.Message -> when (type) {
        "myerror" -> ReceiveState.Error(AiMyErrorException(data))
        // A null parse result and any throwable from parsing or formatting become an Error.
        "message" -> runCatching {
            val modelMessage = moshi.adapter(ModelMessage::class.java).fromJson(data)
                ?: throw Exception("Unknown error")
            ReceiveState.Receiving(modelMessage.format(moshi))
        }.getOrElse { ReceiveState.Error(it) }
        "end" -> ReceiveState.Completed
        else -> ReceiveState.Error(Exception(data.substringAfter("message:")))
    }
    is SseEvent.Closed -> ReceiveState.Closed
    is SseEvent.Error -> ReceiveState.Error(throwable)
}
