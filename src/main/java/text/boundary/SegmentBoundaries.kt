/*
 * The four boundary queries that a segment finder answers for each offset.
 */
package text.boundary

interface SegmentBoundaries {
    fun nextStartBoundary(offset: Int): Int
    fun previousStartBoundary(offset: Int): Int
    fun nextEndBoundary(offset: Int): Int
    fun previousEndBoundary(offset: Int): Int
}
