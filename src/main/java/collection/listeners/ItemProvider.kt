package collection.listeners

/**
 * Interface for accessing items in a collection owner.
 *
 */
public interface ItemProvider<T> {
    /**
     * The set of items in the collection owner.
     */
    public val items: Set<T>
}
