package app.collections

/**
 * Construct a reversed read-only view of the list. This view is backed by [list] and therefore
 * changes to [list] will be reflected in this list.
 */
class ReadOnlyListWrapper<T>(@JvmField val list: List<T>) : List<T>, AbstractList<T>() {

    /**
     * Reads list live, so the size follows changes to the backing list.
     */
    override val size: Int get() = list.size
    override fun get(index: Int): T = list[index.toReversedIndex(this)]
    override fun iterator(): Iterator<T> = ReadOnlyIterator(0)
    override fun listIterator(): ListIterator<T> = ReadOnlyIterator(0)
    override fun listIterator(index: Int): ListIterator<T> =
        ReadOnlyIterator(index)

    inner class ReadOnlyIterator(index: Int): ListIterator<T> {
        // Index 0 of this view must place the delegate at the end of list.
        @JvmField
        val delegate = list.listIterator(index.ofSize(this@ReadOnlyListWrapper))

        // Directions are swapped: forward here is backward in the delegate.
        override fun hasPrevious(): Boolean = delegate.hasNext()
        override fun nextIndex(): Int = this@ReadOnlyListWrapper.lastIndex - delegate.previousIndex()
        override fun previous(): T = delegate.next()
        override fun hasNext(): Boolean = delegate.hasPrevious()
        // With size 3 and the delegate at position 3, nextIndex 3 gives previousIndex -1, meaning
        // nothing comes before.
        override fun previousIndex(): Int = this@ReadOnlyListWrapper.lastIndex - delegate.nextIndex()
        override fun next(): T = delegate.previous()
    }
}
