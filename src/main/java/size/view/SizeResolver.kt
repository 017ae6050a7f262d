package size.view

import coil3.size.Size

/**
 * An interface that can compute a [Size].
 */
interface SizeResolver {
    /**
     * Suspends until a size is known, so it can only be called from a coroutine.
     */
    suspend fun resolveSize(): Size
}
