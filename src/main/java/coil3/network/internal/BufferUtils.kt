/*
 * Drains a response body into a new in-memory buffer, closing the body even on failure.
 */
package coil3.network.internal

import app.feature.SourceResponseBody
import okio.Buffer as DataBuffer

internal object BufferUtils {

    suspend fun readBuffer(
        source: SourceResponseBody,
    ): DataBuffer = DataBuffer().apply { source.use { it.writeTo(this) } }
}
