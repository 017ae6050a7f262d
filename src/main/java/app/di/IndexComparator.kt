/*
 * Sorts strings by their position in indexMap; a string missing from the map gets order.size and
 * ranks after all known ones. Non-String elements throw ClassCastException.
 */
package app.di

class IndexComparator<T>(private val indexMap: HashMap<String, Int>, private val order: Array<out String>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val indexA = indexMap[a as String] ?: order.size
        val indexB = indexMap[b as String] ?: order.size
        return compareValues(indexA, indexB)
    }
}
