/*
 * Holds two composable lambda instances that wrap content in a provider: one supplies a content
 * color as LocalContentColor, the other a text style through ProvideTextStyle. Both invoke bodies
 * follow the same pattern. They work out a changed mask for their two parameters and skip the
 * group when nothing changed and the composer is skipping. Otherwise they build the provider
 * lambda and call it with the composer. LibraryComposables passes both instances to
 * ContentColorScaffold, together with readers of the current values.
 */
package app.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object ComposeLambdaHolder {
    val contentColorLambda = composableLambdaInstance(-1691624165, false, ContentColorContent)
    val textStyleLambda = composableLambdaInstance(704875608, false, TextStyleContent)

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
            // Bits 0x6 describe the color: when the caller left them zero, the composer compares
            // the color's packed value and sets 0x4 if it changed or 0x2 if not.
            if ((changed and 0x6) == 0) {
                comp = (if (composer.changed(color.value.toLong())) 0x4 else 0x2) or changed
            }
            if ((changed and 0x30) == 0) {
                // Bits 0x30 do the same for content, compared by instance identity: 0x20 means
                // changed, 0x10 means the same.
                comp = comp or if (composer.changedInstance(content)) 0x20 else 0x10
            }
            // The group is skipped only when the masked value is exactly 0x92, meaning 0x2, 0x10
            // and 0x80 are set and 0x1 is clear. An incoming 0x80 with both parameters unchanged
            // gives 0x92 and skips; a changed color gives 0x94, masked to 0x90, so the body runs.
            if ((comp and 0x93) == 0x92 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                @Suppress("UNCHECKED_CAST")
                (provider(color, content) as (Composer, Int) -> Unit)(composer, 0)
            }
        }

        // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
        private fun provider(color: Color, content: Function2<Composer, Int, Unit>): @Composable () -> Unit = {
            CompositionLocalProvider(LocalContentColor provides color) {
                // Passing 0 means ContentWrapper always invokes the content rather than skipping
                // it.
                ContentWrapper(content)(currentComposer, 0)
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
                // Text styles are compared with composer.changed on the object itself, not on a
                // packed value as the color is.
                comp = (if (composer.changed(textStyle)) 0x4 else 0x2) or changed
            }
            if ((changed and 0x30) == 0) {
                comp = comp or if (composer.changedInstance(content)) 0x20 else 0x10
            }
            if ((comp and 0x93) == 0x92 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                @Suppress("UNCHECKED_CAST")
                (provider(textStyle, content) as (Composer, Int) -> Unit)(composer, 0)
            }
        }

        // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
        private fun provider(textStyle: TextStyle, content: Function2<Composer, Int, Unit>): @Composable () -> Unit = {
            ProvideTextStyle(textStyle) {
                // Unlike the color path, the content here is called directly, without
                // ContentWrapper.
                content(currentComposer, 0)
            }
        }
    }
}
