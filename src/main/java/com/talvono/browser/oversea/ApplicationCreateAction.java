/*
 * Starts background work for application creation by launching BrowserApplication$onCreate$2$1 on
 * the IO dispatcher and returning at once.
 */
package com.talvono.browser.oversea;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplicationCreateAction implements Function0 {

    public final BrowserApplication application;

    public ApplicationCreateAction(BrowserApplication application) {
        this.application = application;
    }

    @Override
    public final Object invoke() {
        // A new scope is created on every call and is not stored, so nothing here can cancel the
        // launched job.
        kotlinx.coroutines.BuildersKt.launch(
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new BrowserApplication$onCreate$2$1(this.application, null));
        return Unit.INSTANCE;
    }

}
