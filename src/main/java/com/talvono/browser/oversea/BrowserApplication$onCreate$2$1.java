/*
 * Holds the application and, when the coroutine runs, hands it with the coroutine's continuation
 * to restoreBrowserState, whose result it returns, so the coroutine ends when restoring does.
 */
package com.talvono.browser.oversea;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The background part of BrowserApplication.onCreate: restores the saved browser state.
 */
public final class BrowserApplication$onCreate$2$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {

    public final BrowserApplication application;

    /**
     * The completion continuation is accepted but not kept.
     */
    public BrowserApplication$onCreate$2$1(BrowserApplication application, Continuation<?> completion) {
        this.application = application;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return BrowserApplicationRestoreBrowserStateKt.restoreBrowserState(this.application, continuation);
    }
}
