package app.ui.compose

import app.compat.Color2
import app.layout.Alignments
import app.material.TextStyles
import app.nodes.CompositeKeyUpdater
import app.nodes.NodeUpdater
import app.shapes.RoundedShapes
import app.util.ComposeUtils
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * Draws a 146 by 114 box on 50% black with 8-unit rounded corners, holding a white spinner above a
 * label.
 */
class LoadingIndicator : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            val c = composer
            val sized = SizeKt.size(Modifier, 146f, 114f)
            val backdrop = Color2.withAlpha(Color2.Black, 0.5f)
            // spacing sets both the corner radius and the gap above the label.
            val spacing = 8f
            val mod = BackgroundKt.background(sized, backdrop, RoundedShapes.rounded(spacing))
            val horizontal = Alignments.CenterHorizontally
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, horizontal, c, 54)
            val hash = c.compoundKeyHash
            val localMap = c.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(c, mod)
            val factory = ComposeUiNode.Constructor
            // A node is only emitted with an applier present; otherwise invalidApplier is called
            // first.
            if (c.applier == null) {
                ComposeUtils.invalidApplier()
            }
            // Emits the column node holding the spinner and its label.
            c.startReusableNode()
            // A new node is created only on first insertion; later passes reuse the existing one.
            if (c.inserting) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            NodeUpdater.set(ComposeUiNode.SetMeasurePolicy, c, measurePolicy)
            NodeUpdater.set(ComposeUiNode.SetResolvedCompositionLocals, c, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (c.inserting || c.rememberedValue() != hash) {
                CompositeKeyUpdater.update(hash, c, hash, setKeyHash)
            }
            NodeUpdater.set(ComposeUiNode.SetModifier, c, materialized)
            val foreground = Color2.White
            // The spinner and label are emitted before endNode, so they become children of this
            // column.
            ProgressIndicatorKt.CircularProgressIndicator(null, foreground, 6f, 0L, 0, c, 432)
            TextKt.Text(
                "Loading...",
                PaddingKt.padding(Modifier, 0f, spacing, 0f, 0f, 13),
                foreground,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                (c.consume(TypographyKt.LocalTypography) as TextStyles).bodyText,
                c,
                438,
                0,
                65528
            )
            c.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmField
        val instance = LoadingIndicator()
    }
}
