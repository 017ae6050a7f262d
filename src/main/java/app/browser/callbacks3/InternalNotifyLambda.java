package app.browser.callbacks3;

import mozilla.components.concept.engine.EngineSession;

/**
 * Forwards the stored `state` to each observer's `e(...)` when notified.
 */
public final class InternalNotifyLambda implements Vb.l_2 {
    public final int state;
    public InternalNotifyLambda(int i) {
        this.state = i;
    }

    @Override
    public final Object invoke(Object observer) {
        EngineSession.b_2 sessionObserver = (EngineSession.b_2) observer;
        Wb.f_2.f(sessionObserver, "$this$internalNotifyObservers");
        sessionObserver.e(this.state);
        return Hb.r_2.a;
    }
}
