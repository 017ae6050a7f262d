package app.conversation.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer

object ButtonComposables {
    /**
     * Held in a singleton, so every use shares this one lambda instance. The key must stay the
     * same across runs.
     */
    val buttonLambda = composableLambdaInstance(
        key = 666443337,
        tracked = false,
        block = { buttonScope: j0.z_2, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.i()) {
                composer.B()
            } else {
                TextKt.b(
                    r0.c_2.g(2131952007, arrayOf<Any>(100), composer),
                    null,
                    (composer.a(ColorSchemeKt.a) as z0.h_2).p,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.a(TypographyKt.a) as z0.J_2).k,
                    composer,
                    0,
                    0,
                    65530
                )
            }
        }
    )
}
