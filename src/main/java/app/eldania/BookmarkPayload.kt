/*
 * Five flags stating which parts of a bookmark item changed, compared and hashed field by field so
 * equal payloads can be matched.
 */
package app.eldania

/**
 * Every flag defaults to true, so BookmarkPayload() with no arguments reports that everything
 * changed.
 */
class BookmarkPayload(
    val titleChanged: Boolean = true,
    val urlChanged: Boolean = true,
    val selectedChanged: Boolean = true,
    val modeChanged: Boolean = true,
    val iconChanged: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkPayload) return false

        if (titleChanged != other.titleChanged) return false
        if (urlChanged != other.urlChanged) return false
        if (selectedChanged != other.selectedChanged) return false
        if (modeChanged != other.modeChanged) return false
        if (iconChanged != other.iconChanged) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in a fixed order with the multiplier 31, so payloads with the same
        // flags in different fields hash differently.
        var hash = titleChanged.hashCode()
        hash = 31 * hash + urlChanged.hashCode()
        hash = 31 * hash + selectedChanged.hashCode()
        hash = 31 * hash + modeChanged.hashCode()
        hash = 31 * hash + iconChanged.hashCode()
        return hash
    }

    override fun toString(): String {
        return "BookmarkPayload(titleChanged=$titleChanged, urlChanged=$urlChanged, " +
                "selectedChanged=$selectedChanged, modeChanged=$modeChanged, iconChanged=$iconChanged)"
    }
}
