package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.executors.ExecutorProvider;
import com.google.common.util.concurrent.ListenableFuture;
import app.tasks.ActionResult;
import app.dispatch.TaskRunner;

import java.util.concurrent.ExecutionException;

public final class VoidTransformResolver implements CallbackToFutureAdapter.b_2, Transformer<Void, Object> {
    public final ListenableFuture future;

    public VoidTransformResolver(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public ListenableFuture<Object> apply(Void r2) throws ExecutionException, InterruptedException {
        // Blocks until future is done and rethrows its failure. The Void argument is ignored.
        return ((ActionResult) this.future.get()).resolve();
    }

    @Override
    public Object e(CallbackToFutureAdapter.a_2 callbackCompleter) {
        // The adapter future is driven by TaskRunner once the wrapped future completes, and the
        // string is its debug label.
        this.future.addListener(new TaskRunner(callbackCompleter, 1), ExecutorProvider.defaultExecutor());
        return "transformVoidFuture [" + this.future + "]";
    }
}
