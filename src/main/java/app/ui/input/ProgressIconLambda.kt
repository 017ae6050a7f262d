package app.ui.input

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.conversation.ui2.Spinner

object ProgressIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed are the Compose change flags; when they equal 2 and
        // composer.skipping is true, composer.skipToGroupEnd() runs instead of drawing the 28-size spinner.
        if ((changed and 3) != 2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (icon as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val icon: @Composable () -> Unit = {
        Spinner(Modifier.size(28.dp))
    }
}
