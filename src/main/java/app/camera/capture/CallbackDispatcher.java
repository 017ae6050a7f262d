/*
 * Routes the image callback e to one of two handlers chosen by kind. Kind 0 schedules a kind-0
 * TaskRunner on the t executor of the object that the target's d field returns, if there is one.
 * Any other kind updates the target's counter and then passes the image on to the target's current
 * listener.
 */
package app.camera.capture;

public final class CallbackDispatcher implements androidx.camera.core.ForwardingImageProxy.a_2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void e(androidx.camera.core.ForwardingImageProxy image) {
        switch (kind) {
            case 0:
                androidx.camera.core.i_2 analyzer = ((androidx.camera.core.i_2.b_2) this.target).d.get();
                if (analyzer != null) {
                    analyzer.t.execute(new TaskRunner(analyzer, 0));
                    return;
                }
                return;
            default:
                androidx.camera.core.n_2 reader = (androidx.camera.core.n_2) this.target;
                androidx.camera.core.ForwardingImageProxy.a_2 listener;
                // b is decremented and f is read under lock a. The listener is called only after
                // the lock is released, so its code never runs while a is held.
                synchronized (reader.a) {
                    reader.b--;
                    if (reader.c && reader.b == 0) {
                        reader.close();
                    }
                    listener = reader.f;
                }
                if (listener != null) {
                    listener.e(image);
                    return;
                }
                return;
        }
    }
}
