/*
 * Models a window height bucket as an int, with shared instances COMPACT (0), MEDIUM (1) and
 * EXPANDED (2). Equality and hashCode use only value, so a new WindowHeightSizeClass(1) equals
 * MEDIUM.
 */
package app.window

class WindowHeightSizeClass(@JvmField val value: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || WindowHeightSizeClass::class.java != other.javaClass) {
            return false
        }
        other as WindowHeightSizeClass
        return value == other.value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): kotlin.String {
        val sb = StringBuilder().append("WindowHeightSizeClass: ")
        // == calls equals, so WindowHeightSizeClass(2) prints "WindowHeightSizeClass: EXPANDED"
        // and WindowHeightSizeClass(7) prints "WindowHeightSizeClass: UNKNOWN".
        val obj = if (this == COMPACT) "COMPACT" else if (this == MEDIUM) "MEDIUM" else if (this == EXPANDED) "EXPANDED" else "UNKNOWN"
        return sb.append(obj).toString()
    }

    companion object {
        @JvmField
        val COMPACT: WindowHeightSizeClass
        @JvmField
        val MEDIUM: WindowHeightSizeClass
        @JvmField
        val EXPANDED: WindowHeightSizeClass

        init {
            COMPACT = WindowHeightSizeClass(0)
            MEDIUM = WindowHeightSizeClass(1)
            EXPANDED = WindowHeightSizeClass(2)
        }
    }
}
