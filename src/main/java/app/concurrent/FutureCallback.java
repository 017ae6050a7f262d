/*
 * Callback pair for a future's outcome: onFailure gets a non-null cause, onSuccess gets a value
 * that may be null.
 */
package app.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FutureCallback<V> {
    void onFailure(@NonNull Throwable th);

    void onSuccess(@Nullable V v);
}
