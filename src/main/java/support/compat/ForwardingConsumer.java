/*
 * Consumer that forwards each value to the target fixed at construction. Kind 0 sends it as a
 * CompatEvent to an EventSink, and any other kind passes it as a Configuration to
 * androidx.fragment.app.h_2.l together with the target.
 */
package support.compat;

import android.content.res.Configuration;

import channel.EventSink;
import function.Consumer;

public final class ForwardingConsumer implements Consumer {

    public final Object target;
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ((EventSink) target).send((CompatEvent) obj);
                break;

            default:
                androidx.fragment.app.h_2.l((androidx.fragment.app.h_2) target, (Configuration) obj);
        }
    }

    /**
     * The target comes before the kind, the same argument order as ViewClickListener.
     */
    public ForwardingConsumer(Object obj, int i) {
        kind = i;
        target = obj;
    }
}
