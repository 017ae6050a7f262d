/*
 * Resolver that mirrors inputFuture into the callback future and fails it with a TimeoutException
 * if the input is still pending after delayMillis. Futures.propagate forwards the input's outcome,
 * a TimeoutTask scheduled on scheduler supplies the failure, and an ActionRunnable listener on the
 * input receives the scheduled task. Whichever settles the completer first decides the result,
 * because a completer ignores later attempts.
 */
package app.concurrent;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.carousel.layout.ActionRunnable;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.ScheduledExecutorService;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutResolver implements CallbackToFutureAdapter.Resolver {
    public final long delayMillis;
    public final ListenableFuture inputFuture;
    public final ScheduledExecutorService scheduler;

    public TimeoutResolver(ListenableFuture inputFuture, ScheduledExecutorService scheduler, long j) {
        this.inputFuture = inputFuture;
        this.scheduler = scheduler;
        this.delayMillis = j;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer callbackCompleter) {
        ListenableFuture future = this.inputFuture;
        Futures.propagate(future, callbackCompleter);
        // An input that is already done has settled the completer, so no timer is scheduled.
        if (!future.isDone()) {
            long j = this.delayMillis;
            ScheduledFuture<?> schedule = this.scheduler.schedule(new TimeoutTask(callbackCompleter, future, j), j, TimeUnit.MILLISECONDS);
            future.addListener(new ActionRunnable(schedule, 1), CameraXExecutors.directExecutor());
        }
        return "TimeoutFuture[" + future + "]";
    }
}
