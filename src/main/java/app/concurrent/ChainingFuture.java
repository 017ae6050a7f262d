/*
 * Chains an asynchronous transform onto an input future: run() reads the finished input, passes
 * its value to the Transformer, and lets the future the transform returns settle this chain
 * through the completer captured by the FutureChain constructor. run() expects inputFuture to be
 * complete already. When it finishes it drops function and inputFuture and opens the latch, so
 * get() knows the transform has been tried. cancel() and run() share resultFuture and a one-slot
 * queue holding the interrupt flag, so a cancellation that races the transform still reaches the
 * future the transform produced.
 */
package app.concurrent;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainingFuture<I, O> extends FutureChain<O> implements Runnable {
    /**
     * Future returned by the transform. run() sets it and it is cleared once it settles or is
     * cancelled; cancel() and get() read it from other threads, hence volatile.
     */
    @Nullable
    public volatile ListenableFuture<? extends O> resultFuture;
    /**
     * Counted down in run()'s finally block on every exit path, so get() blocks until
     * resultFuture, if any, has been published.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Holds at most one Boolean, the mayInterruptIfRunning flag from the single cancel() call that
     * wins delegate.cancel; run() takes it when it finds the chain already cancelled.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue(1);

    /**
     * Set to null after run() so the transform and the input are no longer referenced.
     */
    @Nullable
    public Transformer<? super I, ? extends O> function;

    @Nullable
    public ListenableFuture<? extends I> inputFuture;

    public ChainingFuture(@NonNull Transformer<? super I, ? extends O> transformer, @NonNull ListenableFuture<? extends I> input) {
        this.function = transformer;
        // getClass() throws NullPointerException for a null input, rejecting it up front.
        input.getClass();
        this.inputFuture = input;
    }

    // waits for an element, restoring the interrupt flag if the wait was interrupted
    public static Object takeUninterruptibly(@NonNull LinkedBlockingQueue linkedBlockingQueue) {
        boolean z = false;
        // An interrupt does not end the wait: the loop goes back to take(), so the caller still
        // gets an element however many interrupts arrive.
        while (true) {
            try {
                Object take = linkedBlockingQueue.take();
                if (z) {
                    Thread.currentThread().interrupt();
                }
                return take;
            } catch (InterruptedException unused) {
                z = true;
            } catch (Throwable th) {
                if (z) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        // Only the call that actually moves the delegate to cancelled continues; every later call
        // returns false, so the queue gets at most one flag and put() never finds it full.
        if (!this.delegate.cancel(z)) {
            return false;
        }
        LinkedBlockingQueue linkedBlockingQueue = this.queue;
        boolean z2 = false;
        while (true) {
            try {
                // The flag is queued before the futures are cancelled. If resultFuture is still
                // null when read below, run() can then take the flag and cancel the result future
                // it creates later.
                linkedBlockingQueue.put(Boolean.valueOf(z));
                if (z2) {
                    Thread.currentThread().interrupt();
                }
                // Either future may be null here: inputFuture once run() has finished,
                // resultFuture before the transform runs or after it settles.
                ListenableFuture input = this.inputFuture;
                if (input != null) {
                    input.cancel(z);
                }
                ListenableFuture result = this.resultFuture;
                if (result != null) {
                    result.cancel(z);
                }
                return true;
            } catch (InterruptedException unused) {
                z2 = true;
            } catch (Throwable th) {
                if (z2) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    @Override
    @Nullable
    public final O get() throws InterruptedException, ExecutionException {
        // Waiting in stages lets an input failure surface as the input's own ExecutionException,
        // and the latch wait covers the gap between the input completing and run() publishing
        // resultFuture.
        if (!this.delegate.isDone()) {
            ListenableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                input.get();
            }
            this.latch.await();
            ListenableFuture<? extends O> result = this.resultFuture;
            if (result != null) {
                result.get();
            }
        }
        // delegate.get() still blocks until the completer or a cancel settles the chain, so it
        // returns the chain's value or throws its failure.
        return this.delegate.get();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Object done;
            try {
                // A cancelled input cancels this chain without interruption. A failed input fails
                // the chain with the unwrapped cause, not the ExecutionException.
                done = Futures.getDone(this.inputFuture);
            } catch (CancellationException unused) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                CallbackToFutureAdapter.Completer<O> chainCompleter = this.completer;
                if (chainCompleter != null) {
                    chainCompleter.setException(cause);
                }
                return;
            }
            // If the transform throws, the outer catch blocks below fail the chain with that
            // exception.
            final ListenableFuture<? extends O> result = this.function.apply((I) done);
            this.resultFuture = result;
            // A cancel() that won before this point could not see the new result future, so it is
            // cancelled here with the flag cancel() queued. take() blocks only until that put()
            // lands.
            if (this.delegate.isCancelled()) {
                result.cancel((Boolean) takeUninterruptibly(this.queue));
                this.resultFuture = null;
            } else {
                // The direct executor runs this listener on the thread that completes the result.
                // It copies the result's value or failure cause into the chain, and a cancelled
                // result cancels the chain.
                result.addListener(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        try {
                            FutureChain<O> chain = ChainingFuture.this;
                            Object value = Futures.getDone(result);
                            CallbackToFutureAdapter.Completer chainCompleter = chain.completer;
                            if (chainCompleter != null) {
                                chainCompleter.set(value);
                            }
                        } catch (CancellationException unused) {
                            ChainingFuture.this.cancel(false);
                        } catch (ExecutionException e) {
                            FutureChain<O> chain = ChainingFuture.this;
                            Throwable cause = e.getCause();
                            CallbackToFutureAdapter.Completer chainCompleter = chain.completer;
                            if (chainCompleter != null) {
                                chainCompleter.setException(cause);
                            }
                            return;
                        } finally {
                            // Clearing the field once the result settles releases the reference on
                            // every outcome.
                            ChainingFuture.this.resultFuture = null;
                        }
                    }
                }, CameraXExecutors.directExecutor());
            }
        } catch (UndeclaredThrowableException e3) {
            // An UndeclaredThrowableException is unwrapped, so the chain fails with the exception
            // it carries rather than the wrapper.
            Throwable cause = e3.getCause();
            CallbackToFutureAdapter.Completer<O> chainCompleter = this.completer;
            if (chainCompleter != null) {
                chainCompleter.setException(cause);
            }
            return;
        } catch (Exception e4) {
            // Any other Exception or Error raised in the block fails the chain as-is.
            CallbackToFutureAdapter.Completer<O> chainCompleter = this.completer;
            if (chainCompleter != null) {
                chainCompleter.setException(e4);
            }
            return;
        } catch (Error e5) {
            CallbackToFutureAdapter.Completer<O> chainCompleter = this.completer;
            if (chainCompleter != null) {
                chainCompleter.setException(e5);
            }
            return;
        } finally {
            // Runs on every exit, including the early returns, so references are always dropped
            // and get() waiters are always released.
            this.function = null;
            this.inputFuture = null;
            this.latch.countDown();
        }
    }

    @Override
    @Nullable
    public final O get(long j, @NonNull TimeUnit timeUnit) throws TimeoutException, ExecutionException, InterruptedException {
        if (!this.delegate.isDone()) {
            // Every wait is measured in nanoseconds so the remaining budget can be cut precisely.
            // For example, get(2, SECONDS) becomes 2,000,000,000 ns; if the input takes 500 ms,
            // the latch and the later waits share the remaining 1,500,000,000 ns.
            TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
            if (timeUnit != nanoseconds) {
                j = nanoseconds.convert(j, timeUnit);
                timeUnit = nanoseconds;
            }
            ListenableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                long nanoTime = System.nanoTime();
                input.get(j, timeUnit);
                // Elapsed time is clamped at zero, so a negative difference never enlarges the
                // budget.
                j -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long nanoTime2 = System.nanoTime();
            // A latch still closed after the budget means run() has not finished, which is
            // reported as a timeout.
            if (!this.latch.await(j, timeUnit)) {
                throw new TimeoutException();
            }
            j -= Math.max(0L, System.nanoTime() - nanoTime2);
            ListenableFuture<? extends O> result = this.resultFuture;
            if (result != null) {
                result.get(j, timeUnit);
            }
        }
        // If the delegate was already done, j and timeUnit are passed on unconverted.
        return this.delegate.get(j, timeUnit);
    }
}
