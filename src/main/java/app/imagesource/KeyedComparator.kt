package app.imagesource

import app.geometry.rectContains
import kotlin.comparisons.compareValues
import app.tiles.Tile
import zoomable.ZoomableStateProperties

internal class KeyedComparator<T: Tile>(
  private val keyProvider: ZoomableStateProperties
): Comparator<T> {

    // Descending order of each tile's rectContains result against the content offset
    override fun compare(a: T, b: T): Int {
        // contentOffset is read on every comparison, so it should stay unchanged while a sort
        // runs.
        return compareValues(
            b.bounds.rectContains(keyProvider.contentOffset),
            a.bounds.rectContains(keyProvider.contentOffset)
        )
    }

}
