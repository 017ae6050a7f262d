/*
 * Holds two objects that each interface method casts for its own role. As a Transformer it ignores
 * its input and returns a future driven by a ResolvableTimeoutResolver with a 3000 ms limit on the
 * stage's scheduler. As a resolver it stores its completer in a shared reference and returns a
 * label built from arg. As a failure listener it logs the exception and passes arg to the activity
 * when the activity implements StatusListener.
 */
package app.camera.capture;

import android.app.Activity;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.internal.SessionController;
import app.concurrent.ResolvableTimeoutResolver;
import app.concurrent.Transformer;
import com.google.common.util.concurrent.ListenableFuture;
import app.listener3.StatusListener;
import app.support.CompositeHandler;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class UpdateFailureHandler implements CallbackToFutureAdapter.Resolver, Transformer, OnFailureListener {
    public final Object target;
    public final Object arg;

    public UpdateFailureHandler(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        SessionController.Stage stage = (SessionController.Stage) target;
        stage.getClass();
        TimeUnit.SECONDS.toMillis(3L);
        // The incoming value is not used; the timeout is three seconds expressed in milliseconds.
        return CallbackToFutureAdapter.getFuture(new ResolvableTimeoutResolver((CallbackToFutureAdapter.c_2) arg, stage.scheduler, 3000L));
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) this.target).set(completer);
        // The completer goes into the shared reference so the holder can complete the future
        // later. The returned string only names the future.
        return CompositeHandler.appendBoth(new StringBuilder(), (String) this.arg, "-Surface");
    }

    @Override
    public final void onFailure(Exception exc) {
        // The exception is logged for every failure, before the listener check.
        Log.e("AppUpdate", "addOnFailureListener:" + exc);
        Activity activity = (Activity) target;
        boolean isListener = activity instanceof StatusListener;
        Object obj = this.arg;
        // Activities that do not implement StatusListener get only the log line. For listeners,
        // the arg string is what reaches onError.
        if (isListener) {
            ((StatusListener) activity).onError((String) obj);
        }
    }
}
