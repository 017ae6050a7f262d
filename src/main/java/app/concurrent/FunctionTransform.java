package app.concurrent;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;
import app.mapping.Mapper;

public final class FunctionTransform implements Transformer<Object, Object> {
    public final Mapper function;

    public FunctionTransform(Mapper mapper) {
        this.function = mapper;
    }

    @Override
    @NonNull
    public final ListenableFuture<Object> apply(Object obj) {
        // The mapper runs at once on the calling thread. A mapper exception reaches the caller
        // instead of a future.
        return Futures.immediateFuture(this.function.apply(obj));
    }
}
