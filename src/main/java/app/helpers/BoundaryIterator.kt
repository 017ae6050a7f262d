package app.helpers

/**
 * Finds the text boundary after or before an offset; start is the first offset of the text.
 */
abstract class BoundaryIterator(val start: Int) {
    abstract fun following(offset: Int): Int

    abstract fun preceding(offset: Int): Int
}
