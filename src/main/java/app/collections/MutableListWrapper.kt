/*
 * Presents an ArrayList back to front: toReversedIndex maps index 0 to the backing list's last
 * element, and every read and write goes straight to that list. WrapperIterator wraps the list's
 * own iterator and swaps the two directions, so next walks the backing list backward.
 */
package app.collections

/**
 * A mutable view of [list] in reverse order. Changes go through to [list].
 */
class MutableListWrapper<T>(
    @JvmField val list: ArrayList<T>
) : MutableList<T>, AbstractMutableList<T>() {

    override val size: Int get() = list.size

    /**
     * Insert positions use ofSize, the same mapping the iterators use for their start position,
     * rather than toReversedIndex, which is used for element access.
     */
    override fun add(index: Int, element: T) { list.add(index.ofSize(this), element) }

    override fun removeAt(index: Int): T = list.removeAt(index.toReversedIndex(this))

    override fun clear() = list.clear()

    override fun get(index: Int): T = list[index.toReversedIndex(this)]

    override operator fun iterator(): MutableIterator<T> = WrapperIterator(0)

    override fun set(index: Int, element: T): T =
        list.set(index.toReversedIndex(this), element)

    override fun listIterator(): MutableListIterator<T> = WrapperIterator(0)

    override fun listIterator(index: Int): MutableListIterator<T> = WrapperIterator(index)

    inner class WrapperIterator(index: Int) : MutableListIterator<T> {
        @JvmField
        val delegate = list.listIterator(index.ofSize(this@MutableListWrapper))

        override fun remove() = delegate.remove()
        override fun hasPrevious(): Boolean = delegate.hasNext()
        // For example, with size 3 (lastIndex 2), a delegate whose previousIndex is 2 sits at the
        // end of the backing list, so this reversed cursor reports nextIndex 0.
        override fun nextIndex(): Int = this@MutableListWrapper.lastIndex - delegate.previousIndex()
        override fun previous(): T = delegate.next()
        override fun hasNext(): Boolean = delegate.hasPrevious()
        override fun set(element: T) = delegate.set(element)
        override fun previousIndex(): Int = this@MutableListWrapper.lastIndex - delegate.nextIndex()
        override fun next(): T = delegate.previous()

        override fun add(element: T) {
            delegate.add(element)

            // Step back over the new element so the reversed cursor keeps its place.
            delegate.previous()
        }
    }
}
