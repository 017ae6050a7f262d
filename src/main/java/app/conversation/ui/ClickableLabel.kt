package app.conversation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Clickable label whose text comes from a string resource. Its style is built from the
 * typography's k entry, and its color is the color scheme's a entry.
 */
class ClickableLabel(
    val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the two low bits of changed equal 0x2 and composer.i() is true. In
        // that case only composer.B() is called and nothing is emitted.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (label as (Composer, Int) -> Unit)(composer, 0)
        } else composer.skipToGroupEnd()
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    // The click sits outside the 8 horizontal padding, so the padding is part of the target.
    private val label: @Composable () -> Unit = {
        Text(
            stringResource(2131952024),
            Modifier.padding(horizontal = 8.dp).clickable(onClick = onClick),
            MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.W600)
        )
    }
}
