package app.ui.input

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ExpandIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws only unless the low two bits of changed equal 2 and composer.skipping is true; the 28
        // size matches the spinner, so swapping icons keeps the slot size.
        if ((changed and 3) != 2 || !composer.skipping) {
            IconKt.a(
                r1.b_2.a(2131231120, composer),
                "Expand",
                androidx.compose.foundation.layout.p_2.g(Modifier, 28f),
                0L,
                composer,
                432,
                8
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
