package com.talvono.ai.feature.conversation

import com.talvono.ai.core.network.utils.SseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The answer stream as results: each message event a success, a "myerror" event, a stream error
 * or a failed request a failure; opening and closing the stream yield nothing.
 */
internal fun Result<Flow<SseEvent>>.answers(): Flow<Result<SseEvent.Message>> = fold(
    onSuccess = { events ->
        events.filter { it is SseEvent.Message || it is SseEvent.Error }.map {
            if (it is SseEvent.Error) Result.failure(it.throwable)
            // The server's error event carries its MyError body (as SseEventStates reads it).
            else if ((it as SseEvent.Message).type == "myerror") Result.failure(com.talvono.ai.core.network.AiMyErrorException(it.data))
            else Result.success(it)
        }
    },
    onFailure = { flowOf(Result.failure(it)) },
)
