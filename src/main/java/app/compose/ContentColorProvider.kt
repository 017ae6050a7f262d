/*
 * Composable reader that returns the LocalContentColor in scope, read inside its own replace
 * group; p2 is ignored.
 */
package app.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color

/** Reads the current [LocalContentColor]. */
object ContentColorProvider : Function2<Composer, Int, Color> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int): Color {
        p1.startReplaceGroup(626488777)
        val color = p1.consume(LocalContentColor)
        p1.endReplaceGroup()
        return color
    }
}
