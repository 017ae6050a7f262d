/*
 * Value type pairing a bookmark node with its depth and the parent it was found under, with
 * field-by-field equality and hashing.
 */
package app.eldania

import mozilla.components.concept.storage.BookmarkNode

class BookmarkNodeWithDepth(
    val depth: Int,
    val node: BookmarkNode,
    val parent: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkNodeWithDepth) return false

        // All three fields must match, so the same node reached at another depth or under another
        // parent counts as a different entry.
        if (depth != other.depth) return false
        if (node != other.node) return false
        if (parent != other.parent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = depth
        result = 31 * result + node.hashCode()
        // A null parent adds 0 to the hash, so root-level entries still hash the same for equal
        // depth and node.
        result = 31 * result + (parent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BookmarkNodeWithDepth(depth=$depth, node=$node, parent=$parent)"
    }
}
