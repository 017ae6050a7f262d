package app.support2

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/** Scales linearly by [fontScale], for scales with no lookup table. */
data class LinearFontScaleConverter(private val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float) = sp * fontScale

    override fun convertDpToSp(dp: Float) = dp / fontScale
}
