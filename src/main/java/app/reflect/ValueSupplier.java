package app.reflect;

import base.FunctionBase;

/**
 * Implementers return the function object their value comes from.
 */
public interface ValueSupplier {
    FunctionBase<?> getSource();
}
