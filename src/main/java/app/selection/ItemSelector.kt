package app.selection

/**
 * Made by ListDialog with [kind] 8 and kept in a field; its one caller reads nothing from it.
 */
class ItemSelector(val kind: Int)
