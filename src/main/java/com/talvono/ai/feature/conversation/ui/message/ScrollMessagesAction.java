/*
 * Animates a message list back to its first item when run as a no-argument callback. invoke
 * launches a coroutine in the stored scope that scrolls to index 0 with offset 0, then returns
 * Unit before the animation ends.
 */
package com.talvono.ai.feature.conversation.ui.message;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyListState;

import kotlinx.coroutines.BuildersKt;

public final class ScrollMessagesAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;

    public final LazyListState listState;

    @Override // Function0
    public final Object invoke() {

        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        LazyListState lazyListState = this.listState;
        kotlin.jvm.functions.Function2 messagesKt$Messages$3$1$3$1$1 = (scope, continuation) -> lazyListState.animateScrollToItem(0, 0, (kotlin.coroutines.Continuation) continuation);
        // Cancelling the scope also cancels a scroll still in progress, since the job is a child
        // of that scope.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, messagesKt$Messages$3$1$3$1$1);
        return Unit.INSTANCE;
    }

    public ScrollMessagesAction(kotlinx.coroutines.CoroutineScope coroutineScope, LazyListState lazyListState) {
        this.scope = coroutineScope;
        this.listState = lazyListState;
    }
}
