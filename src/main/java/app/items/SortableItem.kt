package app.items

/**
 * An item ranked by sortKey (app.viewutil.SortComparator sorts these in descending order).
 */
data class SortableItem(@JvmField val sortKey: Int)
