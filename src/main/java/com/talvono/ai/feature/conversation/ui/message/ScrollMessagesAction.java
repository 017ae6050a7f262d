package com.talvono.ai.feature.conversation.ui.message;

import Hb.r_2;

import androidx.compose.foundation.lazy.LazyListState;

import rd.e_2;

/**
 * Holds only the scope and the list state, so repeated invocations reuse them.
 */
public final class ScrollMessagesAction implements Vb.a_2 {
    public final wd.d_2 scope;

    public final LazyListState listState;

    @Override // Vb.a_2
    public final Object invoke() {

        wd.d_2 coroutineScope = this.scope;
        LazyListState lazyListState = this.listState;
        // Each invocation builds a fresh block around the list state. Nothing here reads or
        // changes the list directly.
        MessagesKt$Messages$3$1$3$1$1 messagesKt$Messages$3$1$3$1$1 = new MessagesKt$Messages$3$1$3$1$1(lazyListState, null);
        e_2.c(coroutineScope, null, null, messagesKt$Messages$3$1$3$1$1, 3);
        return r_2.a;
    }

    public ScrollMessagesAction(wd.d_2 coroutineScope, LazyListState lazyListState) {
        this.scope = coroutineScope;
        this.listState = lazyListState;
    }
}
