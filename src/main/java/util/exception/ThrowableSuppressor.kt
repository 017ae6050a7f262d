/*
 * Finds Throwable.addSuppressed(Throwable) among the public methods and invokes it by reflection.
 * When no such method is found, addSuppressed does nothing.
 */
package util.exception

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions to a throwable through reflection.
 **/
open class ThrowableSuppressor {

    /**
     * The lookup runs once, when the companion is first initialized. JVM class initialization
     * makes this safe across threads.
     */
    class SuppressedMethodHolder {
        companion object {
            @JvmField
            val addSuppressedMethod: Method?
            init {
                val throwableClass = Throwable::class.java
                val methods = throwableClass.methods
                val addSuppressed = methods.firstOrNull { method ->
                    method.name == "addSuppressed" &&
                        method.parameterTypes.size == 1 &&
                        method.parameterTypes[0] == Throwable::class.java
                }
                addSuppressedMethod = addSuppressed

                // getSuppressed is looked up as well; the result is not used
                methods.firstOrNull { method -> method.name == "getSuppressed" }
            }
        }
    }

    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // This reflective call makes exception a suppressed exception of cause, and any exception
        // it throws comes back wrapped in InvocationTargetException.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
