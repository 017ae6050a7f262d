package com.talvono.ai.feature.conversation.utils

import com.squareup.moshi.Moshi
import com.talvono.ai.core.network.utils.SseEvent
import dispatch.ActionDispatcher

/**
 * Reads one server-sent event as a ReceiveState; ActionDispatcher's kind 9 holds this mapping.
 */
fun SseEvent.toReceiveState(moshi: Moshi): ReceiveState =
    ActionDispatcher(moshi, 9).invoke(this) as ReceiveState
