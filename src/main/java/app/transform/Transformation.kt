package app.transform

/**
 * Base class for transformations. Two transformations are equal when their cache keys match.
 */
abstract class Transformation {
    /**
     * Key that identifies this transformation.
     */
    abstract val cacheKey: String

    abstract val payload: Any?

    final override fun equals(other: Any?): Boolean {
        // Payload and concrete subclass are ignored, so two transformations with the same cache
        // key are equal.
        if (this === other) return true
        return (other is Transformation
                && cacheKey == other.cacheKey)
    }

    /**
     * Hashes only the cache key so hashing agrees with equals.
     */
    final override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    final override fun toString(): String {
        return "Transformation(cacheKey=$cacheKey)"
    }
}
