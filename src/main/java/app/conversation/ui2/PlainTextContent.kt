package app.conversation.ui2

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography

class PlainTextContent(val text: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed are exactly 2 and i() is true.
        // Low bits 0, 1 or 3 always compose.
        if (changed and 0x3 == 0x2 && composer.i()) {
            composer.B()
        } else {
            val textStyle = (composer.a(TypographyKt.a) as Typography).k
            val contentColor = (composer.a(ColorSchemeKt.a) as ColorScheme).q
            // The text has padding 12 and uses the same Typography.k style and ColorScheme.q color
            // as modelMessageText.
            val textModifier = PaddingKt.f(Modifier.Companion.b, 12)
            TextKt.b(
                text,
                textModifier,
                contentColor,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                composer,
                48,
                0,
                65528,
            )
        }
    }
}
