/*
 * Runs a ComposableLambda as a (Composer, Int) function in a mode chosen by kind. A nonzero kind
 * calls it directly, while kind 0 wraps it in ComposableContent under a provider that sets
 * absolute tonal elevation to 0 dp. Both modes skip to the group end when the change bits equal 2
 * and the composer is skipping.
 */
package app.ui.compose

import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.internal.ComposableLambda

class ThemedContent(
    val content: ComposableLambda,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (kind != 0) {
            if ((changed and 3) != 2 || !composer.skipping) {
                content(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } else if ((changed and 3) != 2 || !composer.skipping) {
            // Resets the absolute tonal elevation for the nested content.
            @Suppress("UNCHECKED_CAST")
            (provided as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val provided: @Composable () -> Unit = {
        CompositionLocalProvider(LocalAbsoluteTonalElevation provides 0.dp) {
            // Flags 0 give 0 and 3 = 0, which is never 2, so ComposableContent always runs the
            // lambda here.
            ComposableContent(content)(currentComposer, 0)
        }
    }
}
