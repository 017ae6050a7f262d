package http

import java.io.IOException
import mozilla.components.concept.fetch.Request

/**
 * The returned Response is Closeable; close it to release the body stream.
 */
abstract class HttpClient {
    /**
     * Fetches the [Response] for the given [Request].
     *
     * @param request The [Request] to be fetched.
     * @throws IOException when fetching fails.
     */
    @Throws(IOException::class)
    abstract fun fetch(request: Request): Response
}
