/*
 * Adapts a synchronous Function into a Transformer. apply runs the function on the calling thread
 * and wraps its return value in an already completed future; anything the function throws
 * propagates out of apply.
 */
package app.concurrent;

import androidx.annotation.NonNull;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.arch.core.util.Function;

public final class FunctionTransform implements Transformer<Object, Object> {
    public final Function function;

    public FunctionTransform(Function mapper) {
        this.function = mapper;
    }

    @Override
    @NonNull
    public final ListenableFuture<Object> apply(Object obj) {
        return Futures.immediateFuture(this.function.apply(obj));
    }
}
