package app.collections

/**
 * A read-only [Map] that also exposes an underlying value.
 */
interface SnapshotMap<K, V> : Map<K, V> {
    /**
     * Typed as Any?, so callers must cast it to use it.
     */
    val snapshot: Any?
}
