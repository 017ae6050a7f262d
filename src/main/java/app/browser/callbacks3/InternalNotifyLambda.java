package app.browser.callbacks3;

import mozilla.components.concept.engine.EngineSession;

/**
 * Forwards the stored `state` to each observer's `e(...)` when notified.
 */
public final class InternalNotifyLambda implements kotlin.jvm.functions.Function1 {
    public final int state;
    public InternalNotifyLambda(int i) {
        this.state = i;
    }

    @Override
    public final Object invoke(Object observer) {
        EngineSession.b_2 sessionObserver = (EngineSession.b_2) observer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionObserver, "$this$internalNotifyObservers");
        sessionObserver.e(this.state);
        return kotlin.Unit.INSTANCE;
    }
}
