package app.ranking

/**
 * An item paired with the score it is ranked by.
 */
data class ScoredItem<T, S>(val item: T, val score: S)
