/*
 * Serves as both a CallbackToFutureAdapter resolver and a Transformer over the same future. As a
 * transformer it ignores its input and returns the future produced by the ActionResult that future
 * holds. As a resolver it registers a TaskRunner listener carrying the completer on the direct
 * executor.
 */
package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import app.tasks.ActionResult;
import app.dispatch.TaskRunner;

import java.util.concurrent.ExecutionException;

public final class VoidTransformResolver implements CallbackToFutureAdapter.Resolver, Transformer<Void, Object> {
    public final ListenableFuture future;

    public VoidTransformResolver(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public ListenableFuture<Object> apply(Void r2) throws ExecutionException, InterruptedException {
        // get() blocks until future completes and rethrows its failure as ExecutionException; a
        // value that is not an ActionResult throws ClassCastException.
        return ((ActionResult) this.future.get()).resolve();
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer callbackCompleter) {
        this.future.addListener(new TaskRunner(callbackCompleter, 1), CameraXExecutors.directExecutor());
        return "transformVoidFuture [" + this.future + "]";
    }
}
