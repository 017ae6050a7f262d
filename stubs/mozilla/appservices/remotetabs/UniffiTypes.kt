// Stand-in for the UniFFI runtime types of application-services remote tabs
// (mozilla.appservices.remotetabs), as the project's JNA bindings (UniffiLib.kt) name them: the
// buffers and call status passed to the native tabs library, its future callback type, and the
// cleaners it chooses between. No native tabs library is served, so nothing here calls into one.
package mozilla.appservices.remotetabs

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

/** A buffer owned by the native side: capacity, length and data pointer. */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
}

/** Bytes lent to the native side: length and data pointer. */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}

/** The outcome of a native call: a code and, on error, a buffer holding the error. */
@Structure.FieldOrder("code", "error_buf")
open class RustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}

/** Called by the native side when a future can be polled again. */
interface UniFfiRustFutureContinuationCallbackType : Callback {
    fun callback(data: Long, pollResult: Byte)
}

/** Which cleaner the bindings use for native objects. */
interface UniffiCleaner

/** The cleaner on java.lang.ref.Cleaner, chosen when the runtime has that class. */
class JavaLangRefCleaner : UniffiCleaner

/** The cleaner chosen when java.lang.ref.Cleaner is missing. */
class UniffiCleanerFallback : UniffiCleaner
