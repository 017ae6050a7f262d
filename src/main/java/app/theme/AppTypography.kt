/*
 * Defines the app's Material 3 Typography and overrides eight text styles, leaving the rest at the
 * library defaults. Every style uses the default font family. The headlines, titleLarge and
 * titleMedium are SemiBold, and the rest are Normal. Sizes run from 32 sp for headlineMedium down
 * to 12 sp for labelSmall.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object AppTypography {
    /**
     * Line heights are fixed in sp except for bodyMedium, whose 1.5 em scales with its font size:
     * 16 sp times 1.5 gives 24 sp. Letter spacing is 0 sp for the headlines and titleLarge and 0.5
     * sp for the others. titleSmall and labelMedium end up with identical values.
     */
    val typography = Typography(
        headlineMedium = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 40.sp,
        ),
        headlineSmall = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 35.sp,
        ),
        titleLarge = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 30.sp,
        ),
        titleMedium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 20.sp,
        ),
        titleSmall = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 18.sp,
        ),
        bodyMedium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 1.5.em,
        ),
        labelMedium = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 18.sp,
        ),
        labelSmall = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 15.sp,
        ),
    )
}
