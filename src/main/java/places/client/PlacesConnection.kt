/*
 * Builds a native places API object for a database path, then opens a read-write connection from
 * it and wraps that connection in a PlacesWriter. close tears these down in reverse order.
 */
package places.client

import app.helpers.ActionDispatcher
import java.nio.charset.CodingErrorAction
import mozilla.appservices.places.uniffi.ConnectionType
import mozilla.appservices.places.uniffi.H_2
import mozilla.appservices.places.uniffi.J_2
import mozilla.appservices.places.uniffi.K_2
import mozilla.appservices.places.uniffi.P_2
import mozilla.appservices.places.uniffi.PlacesApiException
import mozilla.appservices.places.uniffi.S_2

class PlacesConnection @Throws(PlacesApiException::class) constructor(databasePath: String) : AutoCloseable {

    val placesApi: H_2
    val writer: PlacesWriter

    init {
        val errorHandler = PlacesApiException.a
        val status = S_2()
        val lib = P_2.a()
        val encoder = Charsets.UTF_8.newEncoder()
        val encoded = ActionDispatcher.encodeToBuffer(
            encoder,
            CodingErrorAction.REPORT, 
            databasePath, "run(...)",
        )
        // The buffer is sized to the encoded byte count, so the put fills it exactly.
        val buffer = K_2.a(encoded.limit().toLong())
        buffer.asByteBuffer()!!.put(encoded)
        val pointer = lib.uniffi_places_fn_func_places_api_new(buffer, status)
        // The native call's status is passed with the error handler to J_2.b before the returned
        // pointer is used.
        J_2.b(errorHandler, status)
        placesApi = H_2(pointer)

        val connection = placesApi.a(ConnectionType.READ_WRITE)

        writer = PlacesWriter(connection, this)
    }

    @Synchronized
    override fun close() {
        writer.writes.clear()
        // The connection is destroyed before the API object it was opened from.
        writer.connection.destroy()
        placesApi.destroy()
    }
}
