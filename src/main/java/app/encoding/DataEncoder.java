package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Encodes the given object into an underlying {@code TContext} object. Implementations of this interface specify
 * custom behavior for converting objects of type {@code TValue} into an object of type {@code TContext}.
 */
public interface DataEncoder<TValue, TContext> {

    /**
     * Encodes a given {@code TValue} object into the given {@code TContext} instance.
     * @param value The Java object to encode.
     */
    void encode(@NonNull TValue value, @NonNull TContext ctx) throws IOException;
}
