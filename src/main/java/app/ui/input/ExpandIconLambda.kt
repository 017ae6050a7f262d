package app.ui.input

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object ExpandIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws only unless the low two bits of changed equal 2 and composer.skipping is true; the 28
        // size matches the spinner, so swapping icons keeps the slot size.
        if ((changed and 3) != 2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (icon as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val icon: @Composable () -> Unit = {
        Icon(painterResource(2131231120), "Expand", Modifier.size(28.dp))
    }
}
