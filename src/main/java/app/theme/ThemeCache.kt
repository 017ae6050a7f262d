/*
 * Provides a static composition local whose default, used when no provider is above, is a new
 * BackgroundTheme.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

object ThemeCache {
    val cache = staticCompositionLocalOf { BackgroundTheme() }
}
