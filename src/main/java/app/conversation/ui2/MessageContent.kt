package app.conversation.ui2

import androidx.compose.ui.Alignment
import android.content.Context
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import app.ads.AppUtils
import app.camera.capture.MiscHelpers
import app.callbacks.ComposeLambda1
import app.functions.DialogComposable
import app.functions.PairComposable
import app.functions.TextContentLambda
import com.talvono.ai.core.database.model.MessageEntity
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import shape.CornerShapes
import androidx.compose.ui.text.TextStyle
import textlambdas.TextLambda

fun modelMessageText(
    text: String,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    var composer2: Composer
    var changed2 = changed
    val composer3 = composer.h(-1550909565)
    // The bits under mask 6 describe text. If the caller left them clear, they become 4 or 2
    // depending on I(text). Mask 48 does the same for modifier, using 32 or 16.
    if (changed2 and 6 == 0) {
        changed2 = (if (composer3.I(text)) 4 else 2) or changed2
    }
    if (changed2 and 48 == 0) {
        changed2 = changed2 or if (composer3.I(modifier)) 32 else 16
    }
    // 19 is 16 + 2 + 1. The body is skipped only when text was marked 2, modifier was marked 16,
    // bit 0 is clear and i() is true. Any other combination runs the body.
    if (changed2 and 19 != 18 || !composer3.i()) {
        val localContext =
            composer3.a(AndroidCompositionLocals_androidKt.b) as Context
        composer3.J(1849434622)
        // A LinkOpener is built only when u() returns the Composer.Companion.a marker. After that
        // the stored instance is reused, so it keeps the first Context it was given.
        var rememberedValue = composer3.u()
        val composerN = Composer.Companion.a
        if (rememberedValue === composerN) {
            rememberedValue = LinkOpener(localContext)
            composer3.n(rememberedValue)
        }
        val linkOpener = rememberedValue as LinkOpener
        composer3.T(false)
        val textStyle =
            TextStyle.a(
                (composer3.a(TypographyKt.a) as Typography).k,
                (composer3.a(ColorSchemeKt.a) as ColorScheme).q,
                0L,
                null,
                null,
                0L,
                0L,
                null,
                null,
                16777214,
            )
        val textStyleValue =
            TextKt.a.b(textStyle)
        val linkOpenerValue =
            CompositionLocalsKt.p.b(linkOpener)
        composer2 = composer3
        // The merged text style and the opener are passed together to CompositionLocalKt.b, which
        // wraps the TextContentLambda content.
        CompositionLocalKt.b(
            arrayOf(textStyleValue, linkOpenerValue),
            ComposableLambdaKt.b(746365635, TextContentLambda(1, modifier, text), composer3),
            composer2,
            56
        )
    } else {
        composer3.B()
        composer2 = composer3
    }
    // The block receives the caller's original changed value, not changed2.
    composer2.V()?.let {
        it.block = DialogComposable(changed, 3, modifier, text)
    }
}

fun messageItem(
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    entity: MessageEntity,
) {
    val composer3 = composer.h(1713541866)
    // Worked case: with changed = 0, I(entity) true and I(modifier) false, the result is 4 or 16 =
    // 20. Then 20 and 19 = 16, not 18, so the body runs.
    val changed2 = if (changed and 6 == 0) {
        (if (composer3.I(entity)) 4 else 2) or changed
    } else {
        changed
    } or if (changed and 48 == 0) {
        if (composer3.I(modifier)) 32 else 16
    } else {
        changed
    }
    if (changed2 and 19 != 18 || !composer3.i()) {
        val context =
            composer3.a(AndroidCompositionLocals_androidKt.b) as Context
        if (entity.isModelMessage()) {
            composer3.J(-1855380399)
            // Both callees take the modifier as their second parameter, so changed2 and 112
            // forwards only the modifier bits. The text is produced here, so its bits stay clear
            // for the callee to set.
            modelMessageText(
                entity.getTextContent(context),
                modifier,
                composer3,
                changed2 and 112
            )
            composer3.T(false)
        } else {
            composer3.J(-1855272519)
            userMessageBubble(entity.getTextContent(context), modifier, composer3, changed2 and 112)
            composer3.T(false)
        }
    } else {
        composer3.B()
    }
    composer3.V()?.let {
        it.block = PairComposable(entity, changed, 1, modifier)
    }
}

fun userMessageBubble(
    text: String,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    var changed2 = changed
    val composer3 = composer.h(-1909171088)
    if (changed2 and 6 == 0) {
        changed2 = (if (composer3.I(text)) 4 else 2) or changed2
    }
    if (changed2 and 48 == 0) {
        changed2 = changed2 or if (composer3.I(modifier)) 32 else 16
    }
    if (changed2 and 19 != 18 || !composer3.i()) {
        val measurePolicy = androidx.compose.foundation.layout.n_2.b(
            androidx.compose.foundation.layout.a_2.b,
            Alignment.Companion.j,
            composer3,
            6
        )
        val currentCompositeKeyHash = composer3.P
        val localMap = composer3.P()
        val composed = ComposedModifierKt.c(composer3, modifier)
        val composableN = ComposeUiNode.Companion.b
        composer3.A()
        if (composer3.O) {
            composer3.C(composableN)
        } else {
            composer3.m()
        }
        AppUtils.updateComposeValue(ComposeUiNode.Companion.f, composer3, measurePolicy)
        AppUtils.updateComposeValue(ComposeUiNode.Companion.e, composer3, localMap)
        val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> =
            ComposeUiNode.Companion.g
        // The key-hash setter runs when O is true or when u() differs from the current P hash.
        // Otherwise the stored hash is left unchanged.
        if (composer3.O || composer3.u() != currentCompositeKeyHash) {
            MiscHelpers.emitKeyedContentAlt(
                currentCompositeKeyHash,
                composer3,
                currentCompositeKeyHash,
                setCompositeKeyHash
            )
        }
        AppUtils.updateComposeValue(ComposeUiNode.Companion.d, composer3, composed)
        // The text is placed in a Surface with corners rounded by 12 and the ColorScheme.F color.
        SurfaceKt.a(
            null,
            CornerShapes.rounded(12),
            (composer3.a(ColorSchemeKt.a) as ColorScheme).F,
            0L,
            0.0f,
            0.0f,
            ComposableLambdaKt.b(914683665, TextLambda(text, 2), composer3),
            composer3,
            12582912,
            121
        )
        composer3.T(true)
    } else {
        composer3.B()
    }
    composer3.V()?.let {
        it.block = ComposeLambda1(text, changed, 2, modifier)
    }
}
