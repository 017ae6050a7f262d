/*
 * Stores the future's completer in the AtomicReference passed as completerRef so a caller can
 * complete the future later, and tags the future with the String tag plus "-status", e.g.
 * "capture" becomes "capture-status".
 */
package app.callbacks2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;


public final class StatusResolver implements CallbackToFutureAdapter.Resolver {

    public final Object completerRef;
    public final Object tag;

    public StatusResolver(Object completerRef, Object tag) {
        this.completerRef = completerRef;
        this.tag = tag;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference<CallbackToFutureAdapter.Completer>) completerRef).set(completer);
        return (String) tag + "-status";
    }
}
