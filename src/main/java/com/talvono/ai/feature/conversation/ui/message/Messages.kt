/*
 * Suspend helpers for the message list that scroll a LazyListState to index 0 or clear focus
 * through a FocusManager, plus one that passes a message's text to shareImage. The
 * scroll-to-newest helper keeps the last seen item count in a MutableState owned by the caller, so
 * that state must outlive each call.
 */
package com.talvono.ai.feature.conversation.ui.message

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.paging.compose.LazyPagingItems
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.feature.conversation.utils.shareImage

// Jumps back to the top of the list when the number of loaded messages changes,
// then remembers the new count for the next comparison.
private suspend fun LazyListState.scrollToNewestMessage(
    messages: LazyPagingItems<MessageEntity>,
    lastIndex: MutableState<Int?>
) {
    // A null lastIndex marks the first call, which only records the count. With 20 items and then
    // 21, the list jumps to index 0; a second call at 21 does nothing.
    if (lastIndex.value != null && lastIndex.value != messages.itemSnapshotList.size) {
        scrollToItem(index = 0)
    }
    lastIndex.value = messages.itemSnapshotList.size
}

private suspend fun LazyListState.hideKeyboardWhileScrolling(
    keyboardController: FocusManager,
) {
    // Scrolling is checked only at the moment of the call, so a scroll that starts later is missed
    // unless this runs again.
    if (isScrollInProgress) {
        keyboardController.clearFocus(false)
    }
}

private suspend fun PointerInputScope.detectTapsAndHideKeyboard(keyboardController: FocusManager) =
    detectTapGestures(onTap = { keyboardController.clearFocus(false) })

/**
 * Unlike scrollToNewestMessage, this animates to index 0 and runs without any count check.
 */
private suspend fun LazyListState.scrollOnLayoutChange() =
    animateScrollToItem(index = 0)

internal suspend fun shareMessage(context: Context, message: ModelMessage) =
    context.shareImage(
        message.text,
    )
