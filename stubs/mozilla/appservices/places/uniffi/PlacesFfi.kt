// Stand-in for the UniFFI plumbing of application-services places (mozilla.appservices.places.uniffi),
// under the minified names the app's places client reaches: K_2 the byte buffer handed across
// (RustBuffer), S_2 the call status (RustCallStatus), H_2 the places API object, I_2 one connection
// of it. Instead of the native places library, SqlitePlacesLib keeps each places database in an
// Android SQLite file at the path it is given.
package mozilla.appservices.places.uniffi

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** A byte buffer passed to and from the places library. */
class K_2(private val data: ByteBuffer) {
    /** A view of the buffer's bytes from the start (its own position, the same content). */
    fun asByteBuffer(): ByteBuffer? = data.duplicate().apply { clear() }

    /** The buffer's bytes read as UTF-8. */
    fun asString(): String = String(ByteArray(data.capacity()).also { asByteBuffer()!!.get(it) }, Charsets.UTF_8)

    companion object {
        /** A buffer of [size] bytes. */
        @JvmStatic fun a(size: Long): K_2 = K_2(ByteBuffer.allocate(size.toInt()))

        fun of(text: String): K_2 = text.toByteArray(Charsets.UTF_8).let { K_2(ByteBuffer.wrap(it)) }
    }
}

/** The status of a call: 0 success, 1 an error of the call's own kind (described in errorBuf), 2 a panic. */
class S_2 {
    @JvmField var code: Byte = 0
    @JvmField var errorBuf: K_2? = null
}

/** Turns an error buffer of a failed call into the call's exception. */
interface UniffiRustCallStatusErrorHandler<E : Exception> {
    fun lift(errorBuf: K_2): E
}

/** The places API opened on one database; [pointer] is its handle in the library. */
class H_2(val pointer: Long) {
    /** Opens a new connection of [type] to this API's database. */
    @Throws(PlacesApiException::class)
    fun a(type: ConnectionType): I_2 = SqlitePlacesLib.newConnection(pointer, type)

    fun openConnection(type: ConnectionType): I_2 = a(type)

    /** Closes the API: its handle opens no more connections. */
    fun destroy() = SqlitePlacesLib.release(pointer)
}

/** One connection to a places database; read-only connections can't write. */
class I_2(val db: SQLiteDatabase, val type: ConnectionType) {
    /** Closes the connection. */
    fun destroy() = db.close()
}

/** The places library: one SQLite database per API handle. */
internal object SqlitePlacesLib : P_2 {
    private val paths = ConcurrentHashMap<Long, String>()
    private val handles = AtomicLong()

    override fun uniffi_places_fn_func_places_api_new(path: K_2, status: S_2): Long {
        val dbPath = path.asString()
        return try {
            File(dbPath).parentFile?.mkdirs()
            SQLiteDatabase.openOrCreateDatabase(dbPath, null).close()
            handles.incrementAndGet().also { paths[it] = dbPath }
        } catch (e: SQLiteException) {
            status.code = 1
            status.errorBuf = K_2.of(e.message ?: dbPath)
            0L
        }
    }

    fun release(handle: Long) {
        paths.remove(handle)
    }

    fun newConnection(handle: Long, type: ConnectionType): I_2 {
        val dbPath = paths[handle] ?: throw PlacesApiException.UnexpectedPlacesException("places API $handle is not open")
        val flags = if (type == ConnectionType.READ_ONLY) SQLiteDatabase.OPEN_READONLY else SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.CREATE_IF_NECESSARY
        return try {
            I_2(SQLiteDatabase.openDatabase(dbPath, null, flags), type)
        } catch (e: SQLiteException) {
            throw PlacesApiException.UnexpectedPlacesException(e.message ?: dbPath)
        }
    }
}
