/*
 * Composable reader that returns the LocalTextStyle in scope, read inside its own replace group;
 * p2 is ignored. LibraryComposables pairs it with ContentColorProvider when building its scaffold.
 */
package app.compose

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.TextStyle

/** Reads the current [LocalTextStyle]. */
object TextStyleProvider : Function2<Composer, Int, TextStyle> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int): TextStyle {
        p1.startReplaceGroup(1840009000)
        val textStyle = p1.consume(LocalTextStyle)
        p1.endReplaceGroup()
        return textStyle
    }
}
