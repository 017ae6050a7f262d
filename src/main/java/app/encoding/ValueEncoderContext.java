package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * The String add accepts null. Each add returns a context for chaining.
 */
public interface ValueEncoderContext {

    /** Adds encoded {@link String} value to the current context. */
    @NonNull
    ValueEncoderContext add(@Nullable String value) throws IOException;

    /** Adds encoded {@code boolean} value to the current context. */
    @NonNull ValueEncoderContext add(boolean value) throws IOException;
}
