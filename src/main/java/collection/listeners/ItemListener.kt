package collection.listeners

/**
 * Interface for retrieving updates for changes in the collection owner.
 *
 */
public interface ItemListener<T> {
    /**
     * Called when [item] is updated in the collection owner.
     */
    public fun onUpdated(item: T)

    /**
     * Called when [item] is added to the collection owner.
     */
    public fun onAdded(item: T)

    /**
     * Called when [item] is removed from the collection owner.
     */
    public fun onRemoved(item: T)
}
