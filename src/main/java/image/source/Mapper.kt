/*
 * Contract for converting a source value, with the request options at hand, into a coil Uri or
 * null.
 */
package image.source

import coil3.request.Options
import coil3.Uri

interface Mapper<T : Any, V : Any> {
    fun map(data: T, options: Options): Uri?
}
