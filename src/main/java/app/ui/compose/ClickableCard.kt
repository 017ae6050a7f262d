package app.ui.compose

import app.compat.ShapeSpec
import app.functions.SwitchLambda
import app.material.ThemeColors
import app.runtime.ComposableLambdas
import app.semantics.SemanticsModifiers
import app.ui.input.InputBarIcons
import app.util.ComposeUtils
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun ClickableCard(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: ShapeSpec,
    colors: SurfaceColors,
    composer: Composer,
    changed: Int,
) {
    val rowDynamicProvider = InputBarIcons.SendIcon
    val c = composer.startRestartGroup(-872327934)
    // Each parameter has a 3-bit slot in changed; an empty slot is filled by comparing the value,
    // 4 if it changed and 2 if not.
    var flags = if ((changed and 6) == 0) {
        (if (c.changedInstance(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or if (c.changed(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        flags = flags or if (c.changed(enabled)) 256 else 128
    }
    // The shape and colors slots are set without comparing those values.
    if ((changed and 0xc00) == 0) {
        flags = flags or 0x400
    }
    var compositionFlags = (if ((changed and 0x6000) == 0) flags or 0x2000 else flags) or 0x30000
    if ((0x180000 and changed) == 0) {
        compositionFlags = compositionFlags or if (c.changedInstance(rowDynamicProvider)) 1048576 else 524288
    }
    val shape2: ShapeSpec
    val colors2: SurfaceColors
    // 599186 is 0x92492, so skipping needs every checked slot to read unchanged and bit 0 of the
    // flags clear.
    if ((compositionFlags and 0x92493) == 599186 && c.skipping) {
        c.skipToGroupEnd()
        shape2 = shape
        colors2 = colors
    } else {
        c.startDefaults()
        val surfaceFlags: Int
        // With bit 0 of changed set and defaults still valid, the caller's shape and colors are
        // kept as given.
        if ((changed and 1) != 0 && !c.defaultsInvalid) {
            c.skipToGroupEnd()
            colors2 = colors
            // Clearing bits 10-15 drops the shape and colors slots before the flags are passed on.
            surfaceFlags = compositionFlags and 0xfc00.inv()
            shape2 = shape
        } else {
            // Default shape and colors are always taken from the current theme.
            shape2 = ShapesKt.getValue(ShapeKeyTokens.CornerFull, c)
            val scheme = ColorSchemeKt.LocalColorScheme
            colors2 = SurfaceColors(
                (c.consume(scheme) as ThemeColors).primary,
                (c.consume(scheme) as ThemeColors).onPrimary,
                ComposeUtils.color(4286626558L),
                (c.consume(scheme) as ThemeColors).onPrimary
            )
            surfaceFlags = compositionFlags and 0xfc00.inv()
        }
        c.endDefaults()
        c.startReplaceGroup(1849434622)
        // The semantics block is created once and reused from the slot table on later passes.
        var remembered = c.rememberedValue()
        if (remembered == Composer.Empty) {
            remembered = SwitchLambda(6)
            c.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val semanticsBlock = remembered as (Any?) -> Unit
        c.endReplaceGroup()
        // A disabled card uses borderColor as its container and disabledColor for content; in the
        // flags, bits 1-3 and 7-12 pass through and bits 16-18 move up to 28-30.
        SurfaceKt.Surface(
            onClick,
            SemanticsModifiers.semantics(modifier, false, semanticsBlock),
            enabled,
            shape2,
            if (enabled) colors2.containerColor else colors2.borderColor,
            if (enabled) colors2.contentColor else colors2.disabledColor,
            0f,
            0f,
            null,
            ComposableLambdas.rememberLambda(-31161129, BoxContent(), c),
            c,
            (surfaceFlags and 0x1f8e) or (surfaceFlags shl 12 and 0x70000000),
            448
        )
    }

    c.endRestartGroup()?.updateScope(
        ClickableCardUpdate(
            onClick,
            modifier,
            enabled,
            shape2,
            colors2,
            changed
        )
    )
}
