package app.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.futures.ObservableFuture;

@FunctionalInterface
public interface Transformer<I, O> {
    @NonNull
    ObservableFuture<O> apply(@Nullable I i) throws Exception;
}
