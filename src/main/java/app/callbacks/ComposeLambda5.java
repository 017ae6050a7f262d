/*
 * Re-runs TextBlocks.TextBlock with a stored screen model and text whenever Compose invokes it
 * with a composer, and returns Unit.
 */
package app.callbacks;

import app.functions.ScreenModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ComposeLambda5 implements lambdas.Function2 {
    public final ScreenModel content;
    public final String text;

    public ComposeLambda5(ScreenModel content, String text, int mode) {
        this.content = content;
        this.text = text;
    }
    @Override
    public final Object invoke(Object composer, Object bitmask) {
        Composer composerImpl = (Composer) composer;
        Integer flags = (Integer) bitmask;
        flags.getClass();
        int i = 1;
        // No changed mask is stored, so the flags passed are always updateChangedFlags(1), that
        // is, bit 0 alone.
        int options = RecomposeScopeImplKt.updateChangedFlags(i);
        TextBlocks.TextBlock(content, text, composerImpl, options);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
