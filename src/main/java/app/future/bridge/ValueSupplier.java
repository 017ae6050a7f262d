package app.future.bridge;

import androidx.annotation.NonNull;

/**
 * Supplies a non-null value reference.
 */
public abstract class ValueSupplier {

    /**
     * A non-null value for this supplier.
     */
    @NonNull
    public abstract Object getValue();
}
