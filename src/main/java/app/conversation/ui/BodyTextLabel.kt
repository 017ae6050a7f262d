package app.conversation.ui

import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer

/**
 * Takes no parameters and has no click handler. Its output depends only on one string resource,
 * the typography's g entry and the color scheme's q entry.
 */
class BodyTextLabel : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the two low bits of changed equal 0x2 and composer.i() is
        // true.
        if ((changed and 0x3) != 0x2 || !composer.i()) {
            val text = r0.c_2.f(2131952150, composer)
            val style = (composer.a(TypographyKt.a) as z0.J_2).g
            TextKt.b(
                text,
                null,
                (composer.a(ColorSchemeKt.a) as z0.h_2).q,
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
                65530
            )
        } else composer.B()
    }
}
