package app.ui.compose

import app.runtime.ComposableLambdas
import app.support2.Dimension
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Wraps content either unchanged or under a zero absolute tonal elevation, as chosen by kind.
 */
class ThemedContent(
    val content: ComposableLambda,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Any nonzero kind behaves like ComposableContent and leaves composition locals untouched.
        if (kind != 0) {
            if ((changed and 3) != 2 || !composer.skipping) {
                content(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } else if ((changed and 3) != 2 || !composer.skipping) {
            // Resets the absolute tonal elevation for the nested content.
            CompositionLocalKt.CompositionLocalProvider(
                SurfaceKt.LocalAbsoluteTonalElevation.provides(Dimension(0f)),
                ComposableLambdas.rememberLambda(-1977795516, ComposableContent(content), composer),
                composer,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
