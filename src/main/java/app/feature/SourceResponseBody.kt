/*
 * Wraps an okio source: writeTo drains it fully into a sink, and close closes the source.
 */
package app.feature

internal data class SourceResponseBody(val source: okio.BufferedSource) : AutoCloseable {

    fun writeTo(sink: okio.BufferedSink) {
        source.readAll(sink)
    }

    override fun close() {
        source.close()
    }
}
