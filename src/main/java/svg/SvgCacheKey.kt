/*
 * Coil extras key for an optional string; it reads as null when a request sets none.
 */
package svg

import coil3.Extras

internal object SvgCacheKey {
    val key = Extras.Key<String?>(null)
}
