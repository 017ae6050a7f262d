/*
 * Turns a stream of server-sent events into ReceiveState values for a conversation.
 * bufferTimeOrCount converts each SseEvent with the given Moshi instance through
 * chunkedByCountOrTimeout. It passes special message types straight through and merges plain text
 * pieces into one "text" ModelMessage. Held text is flushed before any non-Receiving state, so
 * order is kept. transform works on a ReceiveState flow, holding text while it ends in a "|" or
 * "||" marker or contains "|||", and pauses 100 ms after each text it releases.
 */
package com.talvono.ai.feature.conversation.utils

import android.os.SystemClock
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.network.utils.SseEvent
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Flow<SseEvent>.bufferTimeOrCount(adapter: Moshi): Flow<ReceiveState> = flow {
    var sb: String? = null

    // 发射缓冲的文本消息并清空缓冲
    suspend fun emitBufferedMessage() {
        val text = sb
        if (text != null) {
            emit(ReceiveState.Receiving(ModelMessage(text, "text")))
            sb = null
        }
    }

    val combineFlow = this@bufferTimeOrCount.chunkedByCountOrTimeout(
        transform = {
            val receiveState = it.toReceiveState(adapter)
            receiveState
        },
        predicate = {
            it is ReceiveState.Completed
        },
    )
    combineFlow.collect {
        it.forEachIndexed { index, receiveState ->
            when (receiveState) {
                is ReceiveState.Receiving -> {
                    val modelMessage = receiveState.modelMessage
                    if (specialMessageTypes.contains(modelMessage.type)) {
                        emit(receiveState)
                    } else {
                        val current = sb
                        sb = if (current == null) modelMessage.text else current + modelMessage.text
                        // Flushing only at a chunk's last index would merge all text in that
                        // chunk, but every chunk holds one element, so each text piece is emitted
                        // as soon as it arrives.
                        if (index == it.lastIndex) {
                            emitBufferedMessage()
                        }
                    }
                }

                else -> {
                    emitBufferedMessage()
                    emit(receiveState)
                }
            }
        }
    }
}

/**
 * 根据输出对消息分段
 */
private fun <T, R> Flow<T>.chunkedByCountOrTimeout(
    transform: (T) -> R,
    predicate: (R) -> Boolean,
): Flow<List<R>> = flow {
    val buffer = ArrayList<R>(1)
    var lastTime = SystemClock.elapsedRealtime()

    // 发射缓冲数据并重置时间
    suspend fun emitAndReset() {
        if (buffer.isNotEmpty()) {
            // The same list object is emitted and then cleared once emit returns, so a collector
            // must read it inside collect and not keep it.
            emit(buffer)
            buffer.clear()
            lastTime = SystemClock.elapsedRealtime()
        }
    }

    collect {
        val transformElement = transform(it)
        buffer.add(transformElement)
        if (predicate(transformElement)) {
            emitAndReset()
        } else {
            // After the add the buffer is never empty, so both branches emit and the predicate
            // does not change the result.
            if (buffer.isNotEmpty()) {
                emitAndReset()
            }
        }
    }
    // 这边结束时可能还有数据没发射，需要处理一下
    emitAndReset()
}

fun Flow<ReceiveState>.transform(): Flow<ReceiveState> = flow {
    var sb: String? = null

    // 发射缓冲的文本消息，可选地在之后等待一段时间
    suspend fun emitBufferedMessage(withDelay: Boolean) {
        val text = sb ?: return
        emit(ReceiveState.Receiving(ModelMessage(text, "text")))
        sb = null
        if (withDelay) {
            // The pause runs only after released text, which spaces consecutive text emissions
            // downstream.
            delay(100L)
        }
    }

    collect {
        when (it) {
            is ReceiveState.Open -> {
                emit(ReceiveState.Open)
            }

            is ReceiveState.Receiving -> {
                val modelMessage = it.modelMessage
                // Special types skip the buffer, so they can be emitted ahead of text still being
                // held.
                if (specialMessageTypes.contains(modelMessage.type)) {
                    emit(ReceiveState.Receiving(modelMessage))
                } else {
                    val current = sb
                    val text = if (current == null) modelMessage.text else current + modelMessage.text
                    sb = text
                    // 文本以分隔符结尾或包含 "|||" 时继续缓冲
                    if (text != null && !text.contains("|||")) {
                        if (text.contains("||")) {
                            if (!text.endsWith("||")) {
                                emitBufferedMessage(true)
                            }
                        } else if (text.contains("|")) {
                            if (!text.endsWith("|")) {
                                emitBufferedMessage(true)
                            }
                        } else {
                            emitBufferedMessage(true)
                        }
                    }
                }
            }

            is ReceiveState.Completed -> {
                // No pause, so Completed follows the last text at once. Closed and Error flush
                // held text the same way.
                emitBufferedMessage(false)

                emit(ReceiveState.Completed)
            }

            is ReceiveState.Closed -> {
                emitBufferedMessage(false)
                emit(ReceiveState.Closed)
            }

            is ReceiveState.Error -> {
                emitBufferedMessage(false)
                emit(ReceiveState.Error(it.throwable))
            }
        }
    }
}

/**
 * Messages of these types are emitted on their own by both functions and are never joined with
 * text.
 */
private val specialMessageTypes = setOf(
    "search",
    "image",
    "weather_information",
    "application",
    "weather_locations"
)
