/*
 * Composable body that, unless skipping, sets LibraryComposables.LocalEnabled to true and runs the
 * wrapped content under that provider, through WrappedContent kind 0.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambdaImpl

class ContentWithLocal(private val content: ComposableLambdaImpl) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0x3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Marking the scope enabled makes nested LocalGatedContent calls run their content
            // directly instead of adding the providers again.
            val localProvider = LibraryComposables.LocalEnabled provides true
            val composableContent = L0.a_2.b(1492427592, WrappedContent(content, 0), p1)
            CompositionLocalProvider(localProvider, composableContent, p1, 0x38)
        }
    }
}
