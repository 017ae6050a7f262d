/*
 * Holds three untyped values that each method casts differently for its own role. The SDK callback
 * forwards all three fields with the two callback arguments. stopStreaming reads them as a view
 * holding the active-observer reference, the observer and the camera. attachCompleter reads them
 * as a source future, a sequential executor and a surface list, and links the future's outcome and
 * cancellation to a result completer.
 */
package app.future.bridge;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;

import app.camera.capture.ActionTask;
import androidx.camera.core.impl.utils.futures.Futures;
import app.support.MiscHandler;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class PreviewSurfaceTask implements CallbackToFutureAdapter.Resolver, k2_2.a_2 {

    /**
     * Declared as Object because each method casts these fields to different types.
     */
    public final Object completer;
    public final Object executor;
    public final Object surfaces;

    public PreviewSurfaceTask(final CallbackToFutureAdapter.SafeFuture future, final SequentialExecutor executor,
            final List surfaces) {
        this.completer = future;
        this.executor = executor;
        this.surfaces = surfaces;
    }

    @Override
    public void a(final d2_2 first, final j2_2 second) {
        com.applovin.impl.o_2.d((com.applovin.impl.o_2) this.completer, (com.applovin.impl.sdk.k_2) this.executor,
                (com.applovin.impl.m_2) this.surfaces, first, second);
    }

    public void stopStreaming() {
        final AtomicReference activeObserver = ((PreviewView$a) this.completer).this$0.g;

        // Reset the active observer only while it is still this one
        androidx.camera.view.a_2 existing;
        // Clears the reference only while it still holds this observer, retrying while it does. If
        // another observer has taken its place, the loop ends without setting IDLE, but the
        // cleanup below still runs.
        do {
            existing = (androidx.camera.view.a_2) this.executor;
            if (activeObserver.compareAndSet(existing, null)) {
                existing.b(PreviewView.StreamState.IDLE);
                break;
            }

        } while (activeObserver.get() == existing);

        // Cancels any pending future without interrupting it and drops the reference so it is not
        // cancelled again.
        final Future future = existing.e;
        if (future != null) {
            future.cancel(false);
            existing.e = null;
        }

        final CameraInternal camera = (CameraInternal) this.surfaces;
        camera.m().b(existing);
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer resultCompleter) {
        final CallbackToFutureAdapter.SafeFuture future = (CallbackToFutureAdapter.SafeFuture) this.completer;
        // Registered so that cancelling resultCompleter runs this task on the sequential executor.
        final ActionTask cancelTask = new ActionTask(future, 1);
        final SequentialExecutor sequentialExecutor = (SequentialExecutor) this.executor;
        resultCompleter.addCancellationListener(cancelTask, sequentialExecutor);

        ListFutureCallback callback = new ListFutureCallback(resultCompleter);

        // Once the source future completes, its outcome reaches ListFutureCallback, which sets
        // resultCompleter. It runs on the same sequential executor as the cancellation listener,
        // so the two never run at once.
        future.addListener(new Futures.Success<>(future, callback), sequentialExecutor);

        return MiscHandler.appendList(new StringBuilder("surfaceList["), (List) this.surfaces, "]");
    }

    /**
     * Accepts untyped values for the roles whose fields are not a future, executor and list.
     */
    public PreviewSurfaceTask(final Object completer, final Object executor, final Object surfaces) {
        this.completer = completer;
        this.executor = executor;
        this.surfaces = surfaces;
    }
}
