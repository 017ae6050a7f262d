package app.conversation.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PlainTextContent(val text: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed are exactly 2 and i() is true.
        // Low bits 0, 1 or 3 always compose.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    // The text has padding 12 and uses the same bodyMedium style and onSurface color as
    // modelMessageText.
    private val content: @Composable () -> Unit = {
        Text(text, Modifier.padding(12.dp), MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
    }
}
