/*
 * Orders ScoredItem values by Double score, highest first, by swapping the operands passed to
 * compareValues.
 */
package app.sort2

import app.ranking.ScoredItem

import java.util.Comparator

// 按 score 降序排列
class DescendingValueComparator<T> : Comparator<ScoredItem<T, Double>> {
    override fun compare(
        a: ScoredItem<T, Double>,
        b: ScoredItem<T, Double>
    ): Int {
        return compareValues(
            b.score,
            a.score
        )
    }
}
