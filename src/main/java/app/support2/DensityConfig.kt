/*
 * Wraps a density and font scale for Compose and sends its dp-to-sp and sp-to-dp conversions
 * through the given converter instead of multiplying by fontScale.
 */
package app.support2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

/** A density whose sp and dp conversions go through [fontScaleConverter]. */
data class DensityConfig(
    override val density: Float,
    override val fontScale: Float,
    private val fontScaleConverter: FontScaleConverter
) : Density {
    /**
     * With a LinearFontScaleConverter of 2, 10.dp becomes 10 / 2 = 5.sp here.
     */
    override fun Dp.toSp(): TextUnit = fontScaleConverter.convertDpToSp(value).sp

    override fun TextUnit.toDp(): Dp {
        // Any other unit, such as em, throws IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(fontScaleConverter.convertSpToDp(value))
    }
}
