/*
 * Holds one shared ReflectThrowableSuppressor, exposed to Java as a static field.
 */
package util.exception

import compat.ReflectThrowableSuppressor

object ThrowableHelpers {
    @JvmField
    val instance: ReflectThrowableSuppressor =  ReflectThrowableSuppressor()
}
