/*
 * Stores two untyped arguments and a changed mask, and re-runs one composable chosen by mode
 * whenever Compose invokes it with a composer. Mode 0 calls ChatBlocks.Body with a screen model
 * and chat state. Mode 1 calls ScreenFrame.Frame with a screen model and a ComposableLambdaImpl
 * content lambda. Any other mode calls SearchResultComponents.searchResultMessage with a message
 * entity and a modifier. arg1 and arg2 are cast inside each branch, so their runtime types must
 * fit the mode.
 */
package app.callbacks;

import app.conversation.ui2.SearchResultComponents;
import app.functions.ScreenFrame;
import app.functions.ScreenModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import chat.ChatState;

import com.talvono.ai.core.database.model.MessageEntity;

import kotlin.Unit;

public final class ComposeLambda3 implements lambdas.Function2 {
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final int changed;

    public ComposeLambda3(Object arg1, int changed, int mode, Object arg2) {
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
                // Example: a stored changed of 6 becomes 7 here, and updateChangedFlags then
                // adjusts it before the call.
                int newChanged = changed | i;
                int options = RecomposeScopeImplKt.updateChangedFlags(newChanged);
                ChatBlocks.Body((ScreenModel) arg1, (ChatState) arg2, (Composer) composer, options);
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                Integer flags = (Integer) bitmask;
                flags.getClass();
                i = changed | 1;
                options = RecomposeScopeImplKt.updateChangedFlags(i);
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) arg2;
                ScreenFrame.Frame((ScreenModel) arg1, lambda, (Composer) composer, options);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            default:
                Integer value = (Integer) bitmask;
                value.getClass();
                i = changed | 1;
                options = RecomposeScopeImplKt.updateChangedFlags(i);
                MessageEntity message = (MessageEntity) arg1;
                // The argument order differs from the other targets: the flags and composer come
                // first, then the modifier, then the message.
                SearchResultComponents.searchResultMessage(options, (Composer) composer, (Modifier) arg2, message);
                Unit unit5 = Unit.INSTANCE;
                return unit5;
        }
    }
}
