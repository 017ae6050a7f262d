/*
 * Resolves to the size given at construction; two resolvers are equal exactly when their sizes are
 * equal.
 */
package size.view

import coil3.size.Size

class FixedSizeResolver(val size: Size) : SizeResolver {
    override suspend fun resolveSize() = size

    override fun equals(other: Any?): Boolean {
        return this === other || other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
