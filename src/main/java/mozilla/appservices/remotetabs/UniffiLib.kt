/*
 * Loads a native library through JNA and declares the C functions it exports, each mapped by name
 * to a Kotlin signature. findLibraryName picks the library name, loadIndirect loads it for a given
 * interface type, and UniffiLib.INSTANCE does that load lazily on first access. The same
 * initializer then compares a contract version and one checksum per exported method and
 * constructor against fixed values, and throws before the instance can be used if any differ.
 * CLEANER is also chosen lazily. The declarations fall into per-object clone, free and method
 * functions, buffer management functions, and per-result-type future functions.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// The library name can be overridden through a system property; defaults to "megazord".
@Synchronized
private fun findLibraryName(componentName: String): String {
    // The key is built from componentName, so for "tabs" it reads
    // uniffi.component.tabs.libraryOverride; as a top-level @Synchronized function, calls lock on
    // the file's generated class.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    // Each call reads the property afresh, and any non-null value is returned unchanged as the
    // library name.
    if (libOverride != null) {
        return libOverride
    }
    
    // Without an override the result does not depend on componentName at all.
    return "megazord"
}

/**
 * Being inline with a reified type parameter lets Lib::class.java be read at runtime, so callers
 * give the interface only as a type argument; componentName only feeds the property lookup.
 */
internal inline fun<reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    // JNA's Native.load binds the interface methods to native symbols with the same names; if no
    // library with that name can be found, JNA throws UnsatisfiedLinkError here.
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

// A JNA Library to expose the extern-C FFI definitions.

internal interface UniffiLib : Library {
    /**
     * Holds the shared library instance and the cleaner; both are created on first access, not
     * when the interface is loaded.
     */
    companion object {
        /**
         * Uses Kotlin's default synchronized lazy mode, so the load and checks run once; if a
         * check throws, the exception reaches that caller, the value stays unset, and the next
         * access loads and checks again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // `also` runs the checks on the freshly loaded instance and then yields that same
            // instance, so INSTANCE is only set once every check has passed.
            loadIndirect<UniffiLib>(componentName = "tabs")
            .also { lib: UniffiLib ->
                if (
                    26 != lib.ffi_tabs_uniffi_contract_version()
                ) {
                    // The contract version is compared before any checksum, so a library built for
                    // a different binding layout fails with this message first.
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
                // One check per exported method and the constructor, in the same order as the
                // checksum declarations below; each calls a zero-argument native function, and the
                // first mismatch stops the chain.
                if (
                    lib.uniffi_tabs_checksum_method_remotecommandstore_add_remote_command() != 11837.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                // 49793 is above Short.MAX_VALUE (32767), so toShort keeps the low 16 bits: 49793
                // - 65536 = -15743, the signed Short that JNA returns for that bit pattern.
                if (
                    lib.uniffi_tabs_checksum_method_remotecommandstore_add_remote_command_at() != 49793.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_remotecommandstore_get_unsent_commands() != 62092.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                // JNA looks up each symbol when it is first called, so a checksum function missing
                // from the library throws UnsatisfiedLinkError at this call rather than the
                // RuntimeException.
                if (
                    lib.uniffi_tabs_checksum_method_remotecommandstore_remove_remote_command() != 19318.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_remotecommandstore_set_pending_command_sent() != 59831.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                // From here the checks cover each tabsbridgedengine method declared in the
                // interface.
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_apply() != 40956.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_ensure_current_sync_id() != 34052.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_last_sync() != 56171.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_prepare_for_sync() != 49464.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_reset() != 15243.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_reset_sync_id() != 59348.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_set_last_sync() != 64083.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                // Values below 32768, such as 1599, convert to Short unchanged.
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_set_uploaded() != 1599.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_store_incoming() != 49801.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_sync_finished() != 33662.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_sync_id() != 10877.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_sync_started() != 19846.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsbridgedengine_wipe() != 21505.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                // The tabsstore method checks follow; the constructor is checked last.
                if (
                    lib.uniffi_tabs_checksum_method_tabsstore_bridged_engine() != 43478.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsstore_close_connection() != 6630.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsstore_get_all() != 1572.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsstore_new_remote_command_store() != 26531.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsstore_register_with_sync_manager() != 1224.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                if (
                    lib.uniffi_tabs_checksum_method_tabsstore_set_local_tabs() != 10534.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
                // Clone, free, rustbuffer and future functions have no checksum and are not
                // checked here.
                if (
                    lib.uniffi_tabs_checksum_constructor_tabsstore_new() != 15515.toShort()
                ) {
                    throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
                }
            }
        }

        /**
         * The choice depends only on whether the runtime provides java.lang.ref.Cleaner, which
         * Java 9 and later include.
         */
        val CLEANER: UniffiCleaner by lazy {
            try {
                // Use java.lang.ref.Cleaner when the runtime has it, otherwise fall back.
                Class.forName("java.lang.ref.Cleaner")
                // Class.forName here only tests whether the class exists; its result is discarded,
                // so reaching this line means it was found.
                JavaLangRefCleaner()
            } catch (e: ClassNotFoundException) {
                // Only ClassNotFoundException is caught; any other failure reaches the first
                // caller of CLEANER and leaves the lazy value unset.
                UniffiCleanerFallback()
            }
        }
    }

    /**
     * Per-object functions share one shape: clone and free take the object's Pointer, and every
     * method takes it first as ptr, then its own arguments, then the _uniffi_out_err status.
     */
    fun uniffi_tabs_fn_clone_remotecommandstore(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Pointer

    fun uniffi_tabs_fn_free_remotecommandstore(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * deviceId and command cross as RustBuffer.ByValue; the Byte result is returned unconverted,
     * so turning it into a Kotlin value is up to the caller.
     */
    fun uniffi_tabs_fn_method_remotecommandstore_add_remote_command(`ptr`: Pointer,`deviceId`: RustBuffer.ByValue,`command`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Byte

    /**
     * Same arguments as add_remote_command, plus a Long time placed before the status argument.
     */
    fun uniffi_tabs_fn_method_remotecommandstore_add_remote_command_at(`ptr`: Pointer,`deviceId`: RustBuffer.ByValue,`command`: RustBuffer.ByValue,`time`: Long,_uniffi_out_err: RustCallStatus
    ): Byte

    /**
     * The result comes back as a single RustBuffer.ByValue rather than as separate objects.
     */
    fun uniffi_tabs_fn_method_remotecommandstore_get_unsent_commands(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_tabs_fn_method_remotecommandstore_remove_remote_command(`ptr`: Pointer,`deviceId`: RustBuffer.ByValue,`command`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Byte

    /**
     * Takes only the command buffer, with no device id.
     */
    fun uniffi_tabs_fn_method_remotecommandstore_set_pending_command_sent(`ptr`: Pointer,`command`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Byte

    fun uniffi_tabs_fn_clone_tabsbridgedengine(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Pointer

    fun uniffi_tabs_fn_free_tabsbridgedengine(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * Takes no arguments besides ptr and the status, and returns a buffer.
     */
    fun uniffi_tabs_fn_method_tabsbridgedengine_apply(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * Both the new sync id passed in and the result are carried in buffers.
     */
    fun uniffi_tabs_fn_method_tabsbridgedengine_ensure_current_sync_id(`ptr`: Pointer,`newSyncId`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * last_sync and set_last_sync pass the value as a plain Long, with no buffer.
     */
    fun uniffi_tabs_fn_method_tabsbridgedengine_last_sync(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Long

    /**
     * Returns Unit, so the status argument is the only thing a caller can check after the call.
     */
    fun uniffi_tabs_fn_method_tabsbridgedengine_prepare_for_sync(`ptr`: Pointer,`clientData`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_method_tabsbridgedengine_reset(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_method_tabsbridgedengine_reset_sync_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_tabs_fn_method_tabsbridgedengine_set_last_sync(`ptr`: Pointer,`lastSync`: Long,_uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * newTimestamp comes before uploadedIds, and the order must match the native parameter order.
     */
    fun uniffi_tabs_fn_method_tabsbridgedengine_set_uploaded(`ptr`: Pointer,`newTimestamp`: Long,`uploadedIds`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_method_tabsbridgedengine_store_incoming(`ptr`: Pointer,`incoming`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_method_tabsbridgedengine_sync_finished(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_method_tabsbridgedengine_sync_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_tabs_fn_method_tabsbridgedengine_sync_started(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_method_tabsbridgedengine_wipe(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_clone_tabsstore(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Pointer

    fun uniffi_tabs_fn_free_tabsstore(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * The only per-object function with no ptr argument: it takes path as a buffer and returns the
     * new object's Pointer.
     */
    fun uniffi_tabs_fn_constructor_tabsstore_new(`path`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Pointer

    /**
     * Returns a Pointer, like the constructor, rather than a serialized buffer.
     */
    fun uniffi_tabs_fn_method_tabsstore_bridged_engine(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Pointer

    fun uniffi_tabs_fn_method_tabsstore_close_connection(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    fun uniffi_tabs_fn_method_tabsstore_get_all(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * Like bridged_engine, the result is a Pointer rather than a buffer.
     */
    fun uniffi_tabs_fn_method_tabsstore_new_remote_command_store(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Pointer

    fun uniffi_tabs_fn_method_tabsstore_register_with_sync_manager(`ptr`: Pointer,_uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * remoteTabs is passed as a single buffer and nothing is returned.
     */
    fun uniffi_tabs_fn_method_tabsstore_set_local_tabs(`ptr`: Pointer,`remoteTabs`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * Buffer management: alloc takes the size as a Long and returns a buffer by value; like every
     * function above, it reports through the trailing status argument.
     */
    fun ffi_tabs_rustbuffer_alloc(`size`: Long,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * Builds a RustBuffer.ByValue from a ForeignBytes.ByValue passed in.
     */
    fun ffi_tabs_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    fun ffi_tabs_rustbuffer_free(`buf`: RustBuffer.ByValue,_uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * Takes the buffer and an additional Long, and returns a RustBuffer.ByValue instead of Unit,
     * so the caller receives a buffer back from the native side.
     */
    fun ffi_tabs_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,_uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * Futures: each result kind has poll, cancel, free and complete, all keyed by a Long handle;
     * only poll takes a callback and its callbackData, and only complete takes the status
     * argument.
     */
    fun ffi_tabs_rust_future_poll_u8(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_u8(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_u8(`handle`: Long,
    ): Unit

    /**
     * u8 and i8 both return Byte because the JVM has no unsigned types; likewise u16 and i16 use
     * Short, u32 and i32 use Int, and u64 and i64 use Long.
     */
    fun ffi_tabs_rust_future_complete_u8(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Byte

    fun ffi_tabs_rust_future_poll_i8(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_i8(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_i8(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_i8(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Byte

    fun ffi_tabs_rust_future_poll_u16(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_u16(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_u16(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_u16(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Short

    fun ffi_tabs_rust_future_poll_i16(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_i16(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_i16(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_i16(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Short

    fun ffi_tabs_rust_future_poll_u32(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_u32(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_u32(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_u32(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Int

    fun ffi_tabs_rust_future_poll_i32(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_i32(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_i32(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_i32(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Int

    fun ffi_tabs_rust_future_poll_u64(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_u64(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_u64(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_u64(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Long

    fun ffi_tabs_rust_future_poll_i64(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_i64(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_i64(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_i64(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Long

    fun ffi_tabs_rust_future_poll_f32(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_f32(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_f32(`handle`: Long,
    ): Unit

    /**
     * f32 maps to Float and f64 to Double.
     */
    fun ffi_tabs_rust_future_complete_f32(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Float

    fun ffi_tabs_rust_future_poll_f64(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_f64(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_f64(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_complete_f64(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Double

    fun ffi_tabs_rust_future_poll_pointer(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_pointer(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_pointer(`handle`: Long,
    ): Unit

    /**
     * The pointer variant returns a JNA Pointer from complete.
     */
    fun ffi_tabs_rust_future_complete_pointer(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Pointer

    fun ffi_tabs_rust_future_poll_rust_buffer(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit

    /**
     * The rust_buffer variant returns its result as a RustBuffer.ByValue.
     */
    fun ffi_tabs_rust_future_complete_rust_buffer(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_tabs_rust_future_poll_void(`handle`: Long,
        `callback`: UniFfiRustFutureContinuationCallbackType,`callbackData`: Long,
    ): Unit

    fun ffi_tabs_rust_future_cancel_void(`handle`: Long,
    ): Unit

    fun ffi_tabs_rust_future_free_void(`handle`: Long,
    ): Unit

    /**
     * Returns Unit, so the status argument is the only outcome a caller can inspect.
     */
    fun ffi_tabs_rust_future_complete_void(`handle`: Long,_uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Takes no status argument; INSTANCE's initializer calls it before any checksum and requires
     * it to return 26.
     */
    fun ffi_tabs_uniffi_contract_version(
    ): Int

    /**
     * Each checksum getter takes no arguments, matches one method or the constructor above, and is
     * compared in INSTANCE's initializer.
     */
    fun uniffi_tabs_checksum_method_remotecommandstore_add_remote_command(
    ): Short

    fun uniffi_tabs_checksum_method_remotecommandstore_add_remote_command_at(
    ): Short

    fun uniffi_tabs_checksum_method_remotecommandstore_get_unsent_commands(
    ): Short

    fun uniffi_tabs_checksum_method_remotecommandstore_remove_remote_command(
    ): Short

    fun uniffi_tabs_checksum_method_remotecommandstore_set_pending_command_sent(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_apply(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_ensure_current_sync_id(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_last_sync(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_prepare_for_sync(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_reset(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_reset_sync_id(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_set_last_sync(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_set_uploaded(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_store_incoming(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_sync_finished(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_sync_id(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_sync_started(
    ): Short

    fun uniffi_tabs_checksum_method_tabsbridgedengine_wipe(
    ): Short

    fun uniffi_tabs_checksum_method_tabsstore_bridged_engine(
    ): Short

    fun uniffi_tabs_checksum_method_tabsstore_close_connection(
    ): Short

    fun uniffi_tabs_checksum_method_tabsstore_get_all(
    ): Short

    fun uniffi_tabs_checksum_method_tabsstore_new_remote_command_store(
    ): Short

    fun uniffi_tabs_checksum_method_tabsstore_register_with_sync_manager(
    ): Short

    fun uniffi_tabs_checksum_method_tabsstore_set_local_tabs(
    ): Short

    /**
     * Checksum for the tabsstore constructor, the last one compared in the initializer.
     */
    fun uniffi_tabs_checksum_constructor_tabsstore_new(
    ): Short

}
