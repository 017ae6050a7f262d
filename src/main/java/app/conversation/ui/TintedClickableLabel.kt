package app.conversation.ui

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

/**
 * Same layout as ClickableLabel, but with a different string, the color scheme's q entry and no
 * explicit text style.
 */
class TintedClickableLabel(
    val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the two low bits of changed equal 0x2 and composer.i() is
        // true.
        if ((changed and 0x3) != 0x2 || !composer.i()) {
            val text = r0.c_2.f(2131952023, composer)
            val color = (composer.a(ColorSchemeKt.a) as z0.h_2).q
            val padded = PaddingKt.h(androidx.compose.ui.b_2.a_2.b, 8f, 0.0f, 2)
            // Keep the click wrapper as long as the callback stays the same
            composer.J(5004770)
            val action = onClick
            val actionChanged = composer.I(action)
            var remembered = composer.u()
            if (actionChanged || remembered === Composer.a_2.a) {
                // ClickForwarder is rebuilt only on the first pass or when onClick differs, so an
                // unchanged callback keeps the stored wrapper.
                remembered = ClickForwarder(0, action)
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
                null,
                composer,
                0,
                0,
                131064
            )
        } else composer.B()
    }
}
