/*
 * Turns image data and options into a cache key, or into null.
 */
package image.keyer

import coil3.request.Options

fun interface Keyer<in T : Any> {

    fun key(data: T, options: Options): String?
}
