package app.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object ComposeLambdaHolder {
    /**
     * Built once and kept, so each recomposition reuses the same lambda instances.
     */
    val contentColorLambda = ComposableLambdaImpl(-1691624165, ContentColorContent, false)
    val textStyleLambda = ComposableLambdaImpl(704875608, TextStyleContent, false)

    /** Provides the given color as [LocalContentColor] around the content. */
    object ContentColorContent :
        Function4<Color, Function2<Composer, Int, Unit>, Composer, Int, Unit> {

        override fun invoke(
            color: Color,
            content: Function2<Composer, Int, Unit>,
            composer: Composer,
            changed: Int
        ) {
            var comp = changed
            // Only checks the color when the caller gave no flag for it; 0x4 means changed, 0x2
            // means same.
            if ((changed and 0x6) == 0) {
                comp = (if (composer.changed(color.value.toLong())) 0x4 else 0x2) or changed
            }
            if ((changed and 0x30) == 0) {
                // For content, 0x20 marks a new instance and 0x10 the same one.
                comp = comp or if (composer.changedInstance(content)) 0x20 else 0x10
            }
            // Skips only when bit 0 is clear and 0x2, 0x10 and 0x80 are all set; changed = 0 with
            // both arguments unchanged gives 0x12, so the body still runs.
            if ((comp and 0x93) == 0x92 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                CompositionLocalProvider(
                    LocalContentColor provides color,
                    L0.a_2.b(-2003013541, ContentWrapper(content), composer),
                    composer,
                    56
                )
            }
        }
    }

    /** Provides the given text style around the content. */
    object TextStyleContent :
        Function4<TextStyle, Function2<Composer, Int, Unit>, Composer, Int, Unit> {

        override fun invoke(
            textStyle: TextStyle,
            content: Function2<Composer, Int, Unit>,
            composer: Composer,
            changed: Int
        ) {
            var comp = changed
            if ((changed and 0x6) == 0) {
                comp = (if (composer.changed(textStyle)) 0x4 else 0x2) or changed
            }
            if ((changed and 0x30) == 0) {
                comp = comp or if (composer.changedInstance(content)) 0x20 else 0x10
            }
            if ((comp and 0x93) == 0x92 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Masking with 0x7e passes on only the two argument slots; 0x93 becomes 0x12.
                ProvideTextStyle(textStyle, content, composer, comp and 0x7e)
            }
        }
    }
}
