/*
 * Draws a localized onSurface text that calls onClick when tapped, as a function of a Composer and
 * a change mask; padding is applied before clickable, so the 8 dp side margins are not part of the
 * tap target.
 */
package app.conversation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class TintedClickableLabel(
    val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The label is redrawn unless the low two bits of changed equal 2 and the composer is
        // skipping.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (label as (Composer, Int) -> Unit)(composer, 0)
        } else composer.skipToGroupEnd()
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val label: @Composable () -> Unit = {
        Text(
            stringResource(2131952023),
            Modifier.padding(horizontal = 8.dp).clickable(onClick = onClick),
            MaterialTheme.colorScheme.onSurface
        )
    }
}
