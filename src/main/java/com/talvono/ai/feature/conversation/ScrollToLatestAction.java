package com.talvono.ai.feature.conversation;

import Hb.r_2;

import androidx.compose.foundation.lazy.LazyListState;

import rd.A_2;

/**
 * Holds only the scope and the list state, so one instance can be invoked any number of times.
 */
public final class ScrollToLatestAction implements Vb.a_2 {
    public final A_2 scope;

    public final LazyListState listState;

    @Override // Vb.a_2
    public final Object invoke() {

        A_2 coroutineScopeArg = this.scope;
        LazyListState lazyListState = this.listState;
        // A new block is built on each call around the stored list state. The list is not touched
        // directly here.
        ConversationScreenKt$ConversationScreen$8$3$1$6$1$1 conversationScreenKt$ConversationScreen$8$3$1$6$1$1 =
                new ConversationScreenKt$ConversationScreen$8$3$1$6$1$1(lazyListState, null);
        rd.e_2.c(coroutineScopeArg, null, null, conversationScreenKt$ConversationScreen$8$3$1$6$1$1, 3);
        return r_2.a;
    }

    public ScrollToLatestAction(A_2 coroutineScopeArg, LazyListState lazyListState) {
        this.scope = coroutineScopeArg;
        this.listState = lazyListState;
    }
}
