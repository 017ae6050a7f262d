/*
 * Wraps a ComposableLambda as a plain (Composer, Int) function, running it with flags 0 unless the
 * change bits equal 2 and the composer may skip.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ComposableContent(
    val content: ComposableLambda,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            content(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
