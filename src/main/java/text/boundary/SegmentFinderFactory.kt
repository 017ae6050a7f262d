/*
 * Wraps a SegmentBoundaries in an android.text.SegmentFinder, so boundary logic written against
 * the interface can be passed to platform text APIs that take a SegmentFinder.
 */
package text.boundary

import android.text.SegmentFinder

object SegmentFinderFactory {

    fun createSegmentFinder(boundaries: SegmentBoundaries): SegmentFinder {
        return DelegatingSegmentFinder(boundaries)
    }

    /**
     * Forwards each call to boundaries with the same offset and returns its result unchanged.
     */
    private class DelegatingSegmentFinder(
        private val boundaries: SegmentBoundaries
    ) : SegmentFinder() {

        override fun nextEndBoundary(offset: Int): Int = boundaries.nextEndBoundary(offset)
        override fun nextStartBoundary(offset: Int): Int = boundaries.nextStartBoundary(offset)
        override fun previousEndBoundary(offset: Int): Int = boundaries.previousEndBoundary(offset)
        override fun previousStartBoundary(offset: Int): Int = boundaries.previousStartBoundary(offset)
    }
}
