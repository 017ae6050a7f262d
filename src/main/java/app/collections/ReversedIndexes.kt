package app.collections

/**
 * The index in [list] of element [this] of its reversed view (ReadOnlyListWrapper,
 * MutableListWrapper).
 */
internal fun Int.toReversedIndex(list: List<*>): Int =
    if (this in 0..list.lastIndex) list.lastIndex - this
    else throw IndexOutOfBoundsException("Element index $this must be in range [${0..list.lastIndex}].")

/**
 * The position in [list] of position [this] (0..size) of its reversed view.
 */
internal fun Int.ofSize(list: List<*>): Int =
    if (this in 0..list.size) list.size - this
    else throw IndexOutOfBoundsException("Position index $this must be in range [${0..list.size}].")
