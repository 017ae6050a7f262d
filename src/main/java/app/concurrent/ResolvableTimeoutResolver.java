/*
 * Resolver that links a callback future to target and bounds it with a timer. After delayMillis, a
 * SwitchRunnable of kind 0 resolves the callback future with null and cancels target with
 * interruption. The timer is scheduled only while the future held by target is still pending, and
 * the returned ScheduledFuture is handed to a RunnableTask listener on that future.
 */
package app.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.ScheduledExecutorService;
import app.dispatch.RunnableTask;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ResolvableTimeoutResolver implements CallbackToFutureAdapter.Resolver {
    public final CallbackToFutureAdapter.c_2 completer;
    public final long delayMillis;
    public final ScheduledExecutorService scheduler;

    public ResolvableTimeoutResolver(CallbackToFutureAdapter.c_2 completer, ScheduledExecutorService scheduler, long j) {
        this.completer = completer;
        this.scheduler = scheduler;
        this.delayMillis = j;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer callbackCompleter) {
        CallbackToFutureAdapter.c_2 target = this.completer;
        Futures.propagateIfNotDone(true, target, callbackCompleter, CameraXExecutors.directExecutor());
        AbstractResolvableFuture abstractResolvableFuture = target.b;
        // A future that is already done needs no timer, so in that case only the label is
        // returned.
        if (!abstractResolvableFuture.isDone()) {
            ScheduledFuture<?> schedule = this.scheduler.schedule(new SwitchRunnable(0, callbackCompleter, target), this.delayMillis, TimeUnit.MILLISECONDS);
            abstractResolvableFuture.addListener(new RunnableTask(schedule, 2), CameraXExecutors.directExecutor());
        }
        return "TimeoutFuture[" + target + "]";
    }
}
