/*
 * Turns a POST server-sent-events request into a cold Flow. Each listener callback is forwarded
 * into the callbackFlow channel as an SseEvent, and the channel closes after Closed or Error is
 * sent. Collecting the flow starts the request, and cancelling the collector runs awaitClose,
 * which cancels the event source.
 */
package com.talvono.ai.core.network.utils

import com.talvono.ai.core.network.AiSSEException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * The unlimited buffer means trySend never fails for lack of space, so no event is dropped when
 * the collector is slow.
 */
fun OkHttpClient.createEventStream(url: String, body: RequestBody): Flow<SseEvent> = callbackFlow {
    val receiver = object : EventSourceListener() {
        override fun onOpen(eventSource: EventSource, response: Response) { trySend(SseEvent.Open(response)) }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) { trySend(SseEvent.Message(id, type, data)) }

        override fun onClosed(eventSource: EventSource) { trySend(SseEvent.Closed); close() }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            // The throwable and response are dropped, so collectors only receive a bare
            // AiSSEException.
            trySend(SseEvent.Error((AiSSEException())))
            close()
        }

    }

    val request = Request.Builder()
        .url(url)
        .method("POST", body)
        .addHeader("Accept", "text/event-stream")
        .build()
    // The derived client keeps the original's settings but has no event listener, so this stream's
    // calls are not reported to it.
    val silentClient = this@createEventStream
        .newBuilder()
        .eventListener(EventListener.NONE)
        .build()
    val eventSource = EventSources.createFactory(silentClient).newEventSource(request, receiver)

    // callbackFlow requires this suspension; it holds the producer open until close() or
    // cancellation.
    awaitClose { eventSource.cancel() }
}.buffer(Channel.UNLIMITED)
