/*
 * Holds two fixed ID lists, with two primary and three secondary entries.
 */
package app.ads2

object PlacementIds {
    val primaryIds: List<Int> = listOf(
        667,
        867
    )
    val secondaryIds: List<Int> = listOf(
        1301,
        1423,
        89
    )
}
