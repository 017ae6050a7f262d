package app.feature

/**
 * Closing this closes the source, so read it within use {} or close it explicitly.
 */
internal data class SourceResponseBody(val source: rh.h_2) : AutoCloseable {

    fun writeTo(sink: rh.e_2) {
        source.C0(sink)
    }

    override fun close() {
        source.close()
    }
}
