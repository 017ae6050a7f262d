/*
 * Comparator that ranks every pair as equal, returning 0 for any inputs.
 */
package app.image

import kotlin.comparisons.compareValues
import java.util.Comparator

class ConstantComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues(0, 0)
    }
}
