/*
 * Holds two fixed Compose colors, named primary and secondary, kept apart from the AppTheme
 * schemes.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val primaryColor = Color(0xFF3F72FF)
    val secondaryColor = Color(0xFFE2F0FF)
}
