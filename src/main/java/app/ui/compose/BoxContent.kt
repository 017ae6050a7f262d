package app.ui.compose

import app.ui.input.InputBarIcons
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Emits a 32-unit square box that centers the send icon, following the same node steps as
 * LoadingIndicator.
 */
class BoxContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (box as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    // SendIcon is emitted inside the box, so it becomes the box's child.
    private val box: @Composable () -> Unit = {
        Box(Modifier.size(32.dp), Alignment.Center) {
            InputBarIcons.SendIcon(currentComposer, 0)
        }
    }
}
