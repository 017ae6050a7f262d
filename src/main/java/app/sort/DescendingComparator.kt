/*
 * Reverse natural-order comparator that swaps its arguments, and whose reversed() returns the
 * AscendingComparator singleton.
 */
package app.sort

internal object DescendingComparator: Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator

}
