package app.ui.input

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

object DeleteIconLambdaAlt : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws the delete resource described as "Delete", with the same gating on changed and
        // composer.skipping as the other icons.
        if ((changed and 3) != 2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (icon as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val icon: @Composable () -> Unit = {
        Image(painterResource(2131231118), "Delete")
    }
}
