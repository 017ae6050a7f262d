/*
 * Holds four colors as packed Long values with value equality, so instances with equal fields
 * compare equal and hash alike.
 */
package app.ui.compose

class SurfaceColors(
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledColor: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SurfaceColors) {
            return false
        }
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (containerColor != other.containerColor) {
            return false
        }
        if (contentColor != other.contentColor) {
            return false
        }
        if (borderColor != other.borderColor) {
            return false
        }
        if (disabledColor != other.disabledColor) {
            return false
        }
        return true
    }

    /**
     * Fields are folded with multiplier 31; fields hashing to 1, 2, 3 and 4 give
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = result * 31 + contentColor.hashCode()
        result = result * 31 + borderColor.hashCode()
        return result * 31 + disabledColor.hashCode()
    }
}
