package app.shortcuts

/**
 * A shortcut as the comparators see it (app.viewutil.SortComparator sorts by title,
 * app.helpers.ByFieldComparator by sortKey).
 */
data class ShortcutEntry(
    @JvmField val title: String,
    @JvmField val sortKey: Int,
)
