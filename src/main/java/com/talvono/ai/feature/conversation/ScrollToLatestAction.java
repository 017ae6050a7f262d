/*
 * Scrolls a lazy list back to its first item when run as a no-argument callback. invoke reads the
 * stored scope and list state, launches a coroutine in that scope that animates the list to index
 * 0 with offset 0, and returns Unit at once without waiting for the animation to finish.
 */
package com.talvono.ai.feature.conversation;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

import androidx.compose.foundation.lazy.LazyListState;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollToLatestAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;

    public final LazyListState listState;

    @Override // Function0
    public final Object invoke() {

        CoroutineScope coroutineScopeArg = this.scope;
        LazyListState lazyListState = this.listState;
        // animateScrollToItem is a suspend call, so it can only run inside the launched coroutine,
        // not directly in invoke.
        kotlin.jvm.functions.Function2 conversationScreenKt$ConversationScreen$8$3$1$6$1$1 =
                (scope, continuation) -> lazyListState.animateScrollToItem(0, 0, (kotlin.coroutines.Continuation) continuation);
        BuildersKt.launch(coroutineScopeArg, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, conversationScreenKt$ConversationScreen$8$3$1$6$1$1);
        return Unit.INSTANCE;
    }

    public ScrollToLatestAction(CoroutineScope coroutineScopeArg, LazyListState lazyListState) {
        this.scope = coroutineScopeArg;
        this.listState = lazyListState;
    }
}
