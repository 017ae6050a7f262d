package app.ui.compose

import app.compat.Color2
import app.runtime.ComposableLambdas
import app.support2.Dimension
import app.theme.BackgroundTheme
import app.theme.ThemeCache
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

fun ThemedSurface(
    modifier: Modifier,
    content: ComposableLambdaImpl,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(-1550901505)
    // A nonzero slot in changed is taken from the caller as is; an empty slot is filled by
    // comparing the parameter, 4 if it changed and 2 if not.
    val mask = (if ((changed and 6) != 0) changed
    else changed or if (c.changed(modifier)) 4 else 2)
    val finalFlags = if ((changed and 0x30) != 0) mask
    else mask or if (c.changedInstance(content)) 32 else 16
    // With changed 0 and both parameters unchanged, finalFlags is 2 or 16 = 18, so the body is
    // skipped while the composer is skipping.
    if ((finalFlags and 0x13) != 18 || !c.skipping) {
        val local = ThemeCache.cache
        var color = (c.consume(local) as BackgroundTheme).color
        val tonalElevation = (c.consume(local) as BackgroundTheme).tonalElevation
        // An unspecified background falls back to a transparent surface.
        if (Color2.areEqual(color, Color2.Unspecified)) {
            color = Color2.Transparent
        }
        var te = tonalElevation
        // A NaN tonal elevation from the theme is treated as no elevation.
        if (Dimension.areEqual(te, Float.NaN)) {
            te = 0f
        }
        SurfaceKt.Surface(
            modifier.then(SizeKt.FillWholeMaxSize),
            null,
            color,
            0L,
            te,
            0f,
            ComposableLambdas.rememberLambda(737101700, ThemedContent(content, 0), c),
            c,
            12582912,
            106
        )
    } else {
        c.skipToGroupEnd()
    }
    // Registers the original arguments and changed flags so this group can recompose on its own.
    c.endRestartGroup()?.updateScope(ThemedSurfaceUpdate(modifier, content, changed))
}
