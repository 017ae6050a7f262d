/*
 * Re-runs DetailBlocks.DetailBlock with a stored screen model, chat state and modifier whenever
 * Compose invokes it with a composer, and returns Unit.
 */
package app.callbacks;

import app.functions.ScreenModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import chat.ChatState;

import kotlin.Unit;

public final class ComposeLambda6 implements lambdas.Function2 {
    public final ScreenModel content;
    public final ChatState state;
    public final Modifier modifier;
    public final int changed;
    public final int extra;

    public ComposeLambda6(ScreenModel content, ChatState state, Modifier modifier, int changed, int extra) {
        this.content = content;
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
        this.extra = extra;
    }
    @Override
    public final Object invoke(Object composer, Object bitmask) {
        Composer composerImpl = (Composer) composer;
        Integer flags = (Integer) bitmask;
        flags.getClass();
        int i = 1;
        // Bit 0 is set on the stored changed mask before updateChangedFlags is applied. extra is
        // passed through untouched as the last argument, after the flags. Swapping changed and
        // extra at construction compiles but alters both values in the call.
        int options = RecomposeScopeImplKt.updateChangedFlags(changed | i);
        Modifier mod = modifier;
        int ext = extra;
        DetailBlocks.DetailBlock(content, state, mod, composerImpl, options, ext);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
