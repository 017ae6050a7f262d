package app.ui.compose

import app.layout.Alignments
import app.nodes.CompositeKeyUpdater
import app.nodes.NodeUpdater
import app.ui.input.InputBarIcons
import app.util.ComposeUtils
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * Emits a 32-unit square box that centers the send icon, following the same node steps as
 * LoadingIndicator.
 */
class BoxContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            val sized = SizeKt.size(Modifier, 32f)
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.Center, false)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, sized)
            val factory = ComposeUiNode.Constructor
            // The applier check comes before node creation, since the box node cannot be emitted
            // without one.
            if (composer.applier == null) {
                ComposeUtils.invalidApplier()
            }
            // Emits a centered box node around the send icon.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
            NodeUpdater.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is rewritten only on insertion or when the remembered value differs.
            if (composer.inserting || composer.rememberedValue() != hash) {
                CompositeKeyUpdater.update(hash, composer, hash, setKeyHash)
            }
            NodeUpdater.set(ComposeUiNode.SetModifier, composer, materialized)
            // SendIcon is emitted inside the box before endNode closes it.
            InputBarIcons.SendIcon(composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
