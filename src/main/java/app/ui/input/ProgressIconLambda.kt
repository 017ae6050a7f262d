package app.ui.input

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.conversation.ui2.LoadingIndicator

object ProgressIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed are the Compose change flags; when they equal 2 and
        // composer.skipping is true, composer.skipToGroupEnd() runs instead of drawing the 28-size spinner.
        if ((changed and 3) != 2 || !composer.skipping) {
            LoadingIndicator.Spinner(
                androidx.compose.foundation.layout.p_2.g(Modifier, 28f),
                composer,
                6
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
