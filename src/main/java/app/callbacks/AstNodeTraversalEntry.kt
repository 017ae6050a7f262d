package app.callbacks

import Ca.s_2

/**
 * As a data class, entries are equal only when node, flag and index all match.
 */
data class AstNodeTraversalEntry(
    val astNode: s_2,
    val isVisited: Boolean,
    val formatIndex: Int?
)
