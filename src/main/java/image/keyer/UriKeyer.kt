package image.keyer

import coil3.Uri as ImageRequest
import coil3.request.Options

/** Uses the request's URI string as the key. */
class UriKeyer : Keyer<Any> {
    override fun key(data: Any, options: Options): String {
        // Throws ClassCastException when data is not an ImageRequest.
        val imageRequest = data as ImageRequest
        return imageRequest.toString()
    }
}
