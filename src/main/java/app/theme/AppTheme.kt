/*
 * Holds the app's light and dark Material 3 color schemes and wraps content in a MaterialTheme
 * that picks one by the darkTheme flag and always uses AppTypography.typography. Both schemes
 * share their primary, secondary container, tertiary and error colors and differ in background,
 * surface and container shades. Roles not listed keep the builder defaults. isCustomColor reads
 * the surface of whatever MaterialTheme is in effect where it is called, so it can only be read
 * during composition.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppTheme {

    /**
     * Background and surface are both white, so isCustomColor is false under this scheme.
     */
    val lightColorScheme = lightColorScheme(
        primary = Color(0xFF0276FE),
        onPrimary = Color.White,
        secondaryContainer = Color(0xFF007AFF),
        onSecondaryContainer = Color.White,
        onTertiary = Color(0xFF8F8F8F),
        background = Color.White,
        surface = Color.White,
        onSurface = Color(0xFF333333),
        onSurfaceVariant = Color(0xFF666666),
        error = Color(0xFFFF4040),
        onError = Color.White,
        surfaceContainer = Color(0xFFF0F1F7),
        surfaceContainerHigh = Color.White,
        surfaceContainerLow = Color(0xFFF2F2F2),
        surfaceContainerLowest = Color(0xFFF8F9FC),
    )

    /**
     * A black surface makes isCustomColor true under this scheme.
     */
    val darkColorScheme = darkColorScheme(
        primary = Color(0xFF0276FE),
        onPrimary = Color.White,
        secondaryContainer = Color(0xFF007AFF),
        onSecondaryContainer = Color.White,
        onTertiary = Color(0xFF8F8F8F),
        background = Color.Black,
        surface = Color.Black,
        onSurface = Color.White,
        onSurfaceVariant = Color(0xFF999999),
        error = Color(0xFFFF4040),
        onError = Color.White,
        surfaceContainer = Color(0xFF26262B),
        surfaceContainerHigh = Color(0xFF4D4D4D),
        surfaceContainerLow = Color(0xFF262626),
        surfaceContainerLowest = Color(0xFF1A1A1A),
    )

    @Composable
    fun ThemeContent(
        darkTheme: Boolean,
        content: @Composable () -> Unit,
    ) {
        MaterialTheme(
            colorScheme = if (darkTheme) darkColorScheme else lightColorScheme,
            typography = AppTypography.typography,
            content = content
        )
    }

    // True when the current surface color is not white.
    val isCustomColor: Boolean
        @Composable
        get() {
            // The nearest MaterialTheme above the call site decides this value, whether or not it
            // came from ThemeContent.
            val rootColor = MaterialTheme.colorScheme.surface
            return rootColor != Color.White
        }
}
