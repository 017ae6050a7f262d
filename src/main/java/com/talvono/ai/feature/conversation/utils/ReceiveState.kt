package com.talvono.ai.feature.conversation.utils

import com.talvono.ai.core.database.model.ModelMessage

/**
 * One step of a streamed answer, as the answer flow hands it on: the stream opened, a piece of
 * the model's message arrived, the answer completed, the stream closed, or it failed.
 */
sealed class ReceiveState {

    data object Open : ReceiveState() {
        @JvmField
        val instance: Open = this
    }

    data class Receiving(@JvmField val modelMessage: ModelMessage) : ReceiveState()

    data object Completed : ReceiveState() {
        @JvmField
        val instance: Completed = this
    }

    data object Closed : ReceiveState() {
        @JvmField
        val instance: Closed = this
    }

    data class Error(@JvmField val throwable: Throwable) : ReceiveState()
}
