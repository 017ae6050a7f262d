/*
 * Composable body that renders SiteItemComposable with its stored modifier, site state and
 * content, passing zero flags. It skips instead only when the low bits of p2 equal 2 and the
 * composer is skipping.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.functions.SiteItemComposable
import app.functions.SiteState

class ModifierContent(
    private val modifier: Modifier,
    private val state: SiteState,
    private val content: ComposableLambdaImpl,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0x3) != 0x2 || !p1.skipping) {
            SiteItemComposable.render(modifier, state, content, p1, 0, 0)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
