/*
 * Re-runs a composable with stored arguments when Compose invokes it. Mode 0 calls
 * ChatBlocks.Footer with a screen model and chat state, and any other mode calls
 * SearchResultComponents.sourceHost with two strings. In both branches the second invoke argument
 * is only checked for null. The stored changed mask gets bit 0 set before updateChangedFlags is
 * applied.
 */
package app.callbacks;

import app.conversation.ui2.SearchResultComponents;
import app.functions.ScreenModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import chat.ChatState;

import kotlin.Unit;

public final class ComposeLambda4 implements lambdas.Function2 {
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final int changed;

    public ComposeLambda4(Object arg1, int changed, int mode, Object arg2) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composer, Object bitmask) {
        switch (mode) {
            case 0:
                int i = 1;
                Integer mask = (Integer) bitmask;
                mask.getClass();
                int newChanged = changed | i;
                int options = RecomposeScopeImplKt.updateChangedFlags(newChanged);
                ChatBlocks.Footer((ScreenModel) arg1, (ChatState) arg2, (Composer) composer, options);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                Integer value = (Integer) bitmask;
                value.getClass();
                i = changed | 1;
                options = RecomposeScopeImplKt.updateChangedFlags(i);
                // arg1 is passed as the host and arg2 as the title. Because both are Strings,
                // swapping them at construction swaps them in the call without any cast error.
                String host = (String) arg1;
                String title = (String) arg2;
                SearchResultComponents.sourceHost(host, title, (Composer) composer, options);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }
}
