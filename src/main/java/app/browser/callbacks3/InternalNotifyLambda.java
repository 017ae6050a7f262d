/*
 * Reports a fixed progress value to an engine-session observer: the int given at construction is
 * passed to onProgress on every invocation.
 */
package app.browser.callbacks3;

import mozilla.components.concept.engine.EngineSession;

public final class InternalNotifyLambda implements kotlin.jvm.functions.Function1 {
    public final int state;
    public InternalNotifyLambda(int i) {
        this.state = i;
    }

    @Override
    public final Object invoke(Object observer) {
        EngineSession.Observer sessionObserver = (EngineSession.Observer) observer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionObserver, "$this$internalNotifyObservers");
        sessionObserver.onProgress(this.state);
        return kotlin.Unit.INSTANCE;
    }
}
