/*
 * Wraps a ListenableFuture and forwards listener, state and get calls to it, so subclasses can add
 * chaining over one shared delegate. The no-argument constructor creates the delegate through
 * CallbackToFutureAdapter and keeps its Completer, which lets a subclass settle it later. The
 * wrapping constructor adopts an existing future and leaves completer null, so code that settles
 * through completer must check for null. cancel and both get methods can be overridden;
 * addListener, isCancelled and isDone are final.
 */
package app.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.core.util.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureChain<V> implements ListenableFuture<V> {

    /**
     * Set while getFuture runs inside the no-argument constructor; stays null for wrapped futures.
     */
    @Nullable
    public CallbackToFutureAdapter.Completer<V> completer;

    @NonNull
    public final ListenableFuture<V> delegate;

    public FutureChain() {
        this.delegate = CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<V>() {
            @Override
            public final Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<V> newCompleter) {
                FutureChain<V> futureChain = FutureChain.this;
                // checkState throws IllegalStateException if a completer is already stored. The
                // returned string only labels the future in its toString output.
                Preconditions.checkState(futureChain.completer == null, "The result can only set once!");
                futureChain.completer = newCompleter;
                return "FutureChain[" + futureChain + "]";
            }
        });
    }

    @NonNull
    public static <V> FutureChain<V> of(@NonNull ListenableFuture<V> future) {
        // Returns an existing FutureChain unchanged, so repeated calls never nest wrappers. Any
        // other future gets a new wrapper without a completer.
        return future instanceof FutureChain ? (FutureChain) future : new FutureChain<>(future);
    }

    @Override
    public final void addListener(@NonNull Runnable runnable, @NonNull Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    @Nullable
    public V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public FutureChain(@NonNull ListenableFuture<V> future) {
        // getClass() throws NullPointerException for a null future.
        future.getClass();
        this.delegate = future;
    }

    @Override
    @Nullable
    public V get(long j, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
