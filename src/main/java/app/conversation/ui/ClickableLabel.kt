package app.conversation.ui

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer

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
        if ((changed and 0x3) != 0x2 || !composer.i()) {
            val text = r0.c_2.f(2131952024, composer)
            val style = u1.q_2.a(
                (composer.a(TypographyKt.a) as z0.J_2).k,
                0L,
                0L,
                z1.i_2.f,
                null,
                0L,
                0L,
                null,
                null,
                16777211
            )
            val color = (composer.a(ColorSchemeKt.a) as z0.h_2).a
            val padded = PaddingKt.h(androidx.compose.ui.b_2.a_2.b, 8f, 0.0f, 2)
            // Keep the click wrapper as long as the callback stays the same
            composer.J(5004770)
            val action = onClick
            val actionChanged = composer.I(action)
            var remembered = composer.u()
            if (actionChanged || remembered === Composer.a_2.a) {
                // A new CallbackInvoker is stored only on the first pass or when
                // composer.I(action) reports a change. Otherwise the clickable modifier gets the
                // same instance each time.
                remembered = CallbackInvoker(1, action)
                composer.n(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = remembered as () -> Unit
            composer.E()
            TextKt.b(
                text,
                ClickableKt.c(7, clickAction, padded, null, false),
                color,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                style,
                composer,
                0,
                0,
                65528
            )
        } else composer.B()
    }
}
