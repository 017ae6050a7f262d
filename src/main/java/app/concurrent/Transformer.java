/*
 * Asynchronous transform from an input, possibly null, to a future of the output; apply may throw.
 */
package app.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;

@FunctionalInterface
public interface Transformer<I, O> {
    @NonNull
    ListenableFuture<O> apply(@Nullable I i) throws Exception;
}
