/*
 * Re-runs one of two composables with a stored screen model and chat state: mode 0 calls
 * ChatBlocks.Body and any other mode calls NodeCells.NodeCell. Both branches pass the composer
 * from invoke and flags built by setting bit 0 of the stored changed mask and passing the result
 * through updateChangedFlags. Unlike the generic variants, the fields are already typed, so inside
 * invoke only the composer and the Integer argument are cast.
 */
package app.callbacks;

import app.functions.ScreenModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import chat.ChatState;

import kotlin.Unit;

public final class ComposeLambda2 implements lambdas.Function2 {
    public final int mode;
    public final ScreenModel content;
    public final ChatState state;
    public final int changed;

    public ComposeLambda2(ScreenModel content, ChatState state, int changed, int mode) {
        this.mode = mode;
        this.content = content;
        this.state = state;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composer, Object bitmask) {
        switch (mode) {
            case 0:
                Composer composerImpl = (Composer) composer;
                int i = 1;
                Integer mask = (Integer) bitmask;
                // Unboxing the second argument only rejects null. Its value plays no part in the
                // call.
                mask.getClass();
                int newChanged = changed | i;
                int options = RecomposeScopeImplKt.updateChangedFlags(newChanged);
                ChatBlocks.Body(content, state, composerImpl, options);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                Composer composerImpl3 = (Composer) composer;
                Integer flags = (Integer) bitmask;
                flags.intValue();
                i = changed | 1;
                options = RecomposeScopeImplKt.updateChangedFlags(i);
                NodeCells.NodeCell(content, state, composerImpl3, options);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }
}
