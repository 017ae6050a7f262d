package app.ui.input

import androidx.compose.runtime.Composer

object DeleteIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws the delete resource described as "Delete", with the same gating on changed and
        // composer.skipping as the other icons.
        if ((changed and 3) != 2 || !composer.skipping) {
            androidx.compose.foundation.f_2.a(
                r1.b_2.a(2131231118, composer),
                "Delete",
                null,
                null,
                null,
                0f,
                null,
                composer,
                48,
                124
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
