/*
 * Wraps one localized text, in onSurface color and bodyMedium style, as a function of a Composer
 * and a change mask for use as a slot.
 */
package app.conversation.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

class TitleTextLabel : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Redraw happens unless the low two bits of changed are 2 and the composer is skipping;
        // for example, changed 2 while skipping jumps to the group end.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (label as (Composer, Int) -> Unit)(composer, 0)
        } else composer.skipToGroupEnd()
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val label: @Composable () -> Unit = {
        Text(stringResource(2131952149), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
    }
}
