/*
 * Adapts a future's outcome onto a completer that expects a list. Success yields a copy of the
 * list, a timeout passes the error on, and every other failure resolves to an empty list.
 */
package app.future.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class ListFutureCallback implements FutureCallback {

    public final CallbackToFutureAdapter.Completer completer;

    public ListFutureCallback(final CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onFailure(@NonNull final Throwable error) {
        // For example, a TimeoutException fails the completer, while an IllegalStateException
        // still completes it, with an empty list.
        final boolean timedOut = error instanceof TimeoutException;
        if (timedOut) {
            this.completer.setException(error);
        } else {
            this.completer.set(Collections.EMPTY_LIST);
        }

    }

    @Override
    public final void onSuccess(@Nullable final Object result) {
        final List list = (List) result;
        // Copying keeps later changes to the source list out of the completed value; a null result
        // makes the ArrayList constructor throw NullPointerException.
        final ArrayList copy = new ArrayList(list);
        this.completer.set(copy);
    }
}
