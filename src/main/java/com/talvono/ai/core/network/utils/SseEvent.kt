/*
 * Events emitted by createEventStream: Open when the response arrives, one Message per server
 * event, and Closed or Error as the last event.
 */
package com.talvono.ai.core.network.utils

import com.talvono.ai.core.network.AiSSEException
import okhttp3.Response

sealed class SseEvent {
    data class Open(val response: Response) : SseEvent()
    data class Message(val id: String?, val type: String?, val data: String) : SseEvent()
    data class Error(val throwable: AiSSEException) : SseEvent()
    data object Closed : SseEvent()
}
