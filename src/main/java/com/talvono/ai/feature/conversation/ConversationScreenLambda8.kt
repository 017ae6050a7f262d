/*
 * Jumps the list straight to its first item, without animation.
 */
package com.talvono.ai.feature.conversation

import androidx.compose.foundation.lazy.LazyListState

suspend fun ConversationScreenLambda8(
    listState: LazyListState
) {
    listState.scrollToItem(0)
}
