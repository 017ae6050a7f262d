/*
 * Models a window width bucket as an int, with shared instances COMPACT (0), MEDIUM (1) and
 * EXPANDED (2). Equality and hashCode compare only value, so separately built instances match the
 * constants.
 */
package app.window

class WindowWidthSizeClass(@JvmField val value: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || WindowWidthSizeClass::class.java != other.javaClass) {
            return false
        }
        other as WindowWidthSizeClass
        return value == other.value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): kotlin.String {
        val sb = StringBuilder().append("WindowWidthSizeClass: ")
        // The match goes through equals, so WindowWidthSizeClass(0) prints "WindowWidthSizeClass:
        // COMPACT", while any value outside 0 to 2 prints UNKNOWN.
        val obj = if (this == COMPACT) "COMPACT" else if (this == MEDIUM) "MEDIUM" else if (this == EXPANDED) "EXPANDED" else "UNKNOWN"
        return sb.append(obj).toString()
    }

    companion object {
        @JvmField
        val COMPACT: WindowWidthSizeClass
        @JvmField
        val MEDIUM: WindowWidthSizeClass
        @JvmField
        val EXPANDED: WindowWidthSizeClass

        init {
            COMPACT = WindowWidthSizeClass(0)
            MEDIUM = WindowWidthSizeClass(1)
            EXPANDED = WindowWidthSizeClass(2)
        }
    }
}
