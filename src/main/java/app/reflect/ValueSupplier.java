/*
 * Lets implementers expose their underlying Kotlin FunctionBase through getSource.
 */
package app.reflect;

import kotlin.jvm.internal.FunctionBase;

public interface ValueSupplier {
    FunctionBase<?> getSource();
}
