package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.carousel.layout.ActionRunnable;
import app.executors.ExecutorProvider;
import app.executors.ScheduledExecutor;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Mirrors inputFuture into the adapter future and fails that future with TimeoutException if
 * inputFuture is not done within delayMillis.
 */
public final class TimeoutResolver implements CallbackToFutureAdapter.b_2 {
    public final long delayMillis;
    public final ListenableFuture inputFuture;
    public final ScheduledExecutor scheduler;

    public TimeoutResolver(ListenableFuture inputFuture, ScheduledExecutor scheduler, long j) {
        this.inputFuture = inputFuture;
        this.scheduler = scheduler;
        this.delayMillis = j;
    }

    @Override
    public final Object e(CallbackToFutureAdapter.a_2 callbackCompleter) {
        ListenableFuture future = this.inputFuture;
        Futures.propagateIfNotDone(true, future, callbackCompleter, ExecutorProvider.defaultExecutor());
        // No timer is scheduled for an input that is already done.
        if (!future.isDone()) {
            long j = this.delayMillis;
            ScheduledFuture<?> schedule = this.scheduler.schedule(new TimeoutTask(callbackCompleter, future, j), j, TimeUnit.MILLISECONDS);
            // When the input finishes, the listener receives the handle of the scheduled timer.
            future.addListener(new ActionRunnable(schedule, 1), ExecutorProvider.defaultExecutor());
        }
        return "TimeoutFuture[" + future + "]";
    }
}
