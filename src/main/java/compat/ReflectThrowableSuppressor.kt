package compat

/**
 * Adds a suppressed exception to a cause (exposed through util.exception.ThrowableHelpers).
 */
class ReflectThrowableSuppressor {
    fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
