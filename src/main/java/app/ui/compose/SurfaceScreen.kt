/*
 * Draws a full-size Material surface using the color and tonal elevation read from
 * ThemeCache.cache.current. Transparent replaces an unspecified color and 0 dp replaces an
 * unspecified elevation, and then the content runs with absolute tonal elevation reset to 0 dp.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeCache

@Composable
fun ThemedSurface(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    var color = ThemeCache.cache.current.color
    val tonalElevation = ThemeCache.cache.current.tonalElevation
    // An unspecified background falls back to a transparent surface.
    if (color == Color.Unspecified) {
        color = Color.Transparent
    }
    var te = tonalElevation
    // Dp.Unspecified is replaced, so Surface always receives a definite elevation, which is 0 dp
    // in that case.
    if (te == Dp.Unspecified) {
        te = 0.dp
    }
    // The caller's modifier comes first and fillMaxSize is appended after it.
    Surface(modifier.then(Modifier.fillMaxSize()), color = color, tonalElevation = te) {
        // Resets the absolute tonal elevation for the nested content.
        CompositionLocalProvider(LocalAbsoluteTonalElevation provides 0.dp) { content() }
    }
}
