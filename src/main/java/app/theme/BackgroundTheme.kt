/*
 * Holds a background color and tonal elevation, with equality, hashing and a text form written out
 * by hand over those two fields.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class BackgroundTheme {
    /**
     * Both fields are fixed at Unspecified and cannot be set, so every instance equals every other
     * and has the same hash.
     */
    val color: Color = Color.Unspecified
    val tonalElevation: Dp = Dp.Unspecified

    /**
     * Combines the two field hashes with the usual multiplier of 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + tonalElevation.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundTheme) return false

        if (color != other.color) return false
        if (tonalElevation != other.tonalElevation) return false
        return true
    }

    override fun toString(): String {
        return "BackgroundTheme(" +
                "color=$color, " +
                "tonalElevation=$tonalElevation" +
                ")"
    }
}
