/*
 * Callable run by the scheduler to fail a completer with a TimeoutException naming the future and
 * the delay; a 500 ms delay gives a message ending "is not done within 500 ms.". call() returns
 * the result of setException, which is false if the completer was already settled.
 */
package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutTask implements Callable<Object> {
    public final CallbackToFutureAdapter.Completer completer;
    public final long delayMillis;
    public final ListenableFuture future;

    public TimeoutTask(CallbackToFutureAdapter.Completer completer, ListenableFuture future, long j) {
        this.completer = completer;
        this.future = future;
        this.delayMillis = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.completer.setException(new TimeoutException("Future[" + this.future + "] is not done within " + this.delayMillis + " ms."));
    }
}
