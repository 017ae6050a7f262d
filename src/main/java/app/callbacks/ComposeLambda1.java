/*
 * Holds the arguments of one composable call and re-runs that call each time Compose invokes it
 * with a composer, with the target picked by mode. Mode 0 calls ChatBlocks.Header with a screen
 * model and chat state. Mode 1 calls MessageImageContentKt.ImageContent with a message entity and
 * a Function2 callback. Any other mode calls MessageContent.TextMessage with a string and a
 * modifier. Each branch casts arg1 and arg2 to the types its target expects, so the constructor's
 * arguments must match the mode or invoke throws ClassCastException, and every branch returns
 * Unit.
 */
package app.callbacks;

import app.conversation.ui2.MessageContent;
import app.functions.ScreenModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import chat.ChatState;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;

import kotlin.Unit;

public final class ComposeLambda1 implements lambdas.Function2 {
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    /**
     * The caller's changed mask. Each branch ORs in bit 0 and then applies updateChangedFlags, so
     * a stored 4 becomes 5 before that adjustment.
     */
    public final int changed;

    public ComposeLambda1(Object arg1, int changed, int mode, Object arg2) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composer, Object bitmask) {
        switch (mode) {
            case 0:
                Composer composerHelper = (Composer) composer;
                int i = 1;
                Integer mask = (Integer) bitmask;
                // The Integer second argument is only checked for null here, and a null throws
                // NullPointerException. Its value is not used.
                mask.getClass();
                int newChanged = changed | i;
                int options = RecomposeScopeImplKt.updateChangedFlags(newChanged);
                ChatState state = (ChatState) arg2;
                ChatBlocks.Header((ScreenModel) arg1, state, composerHelper, options);
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                Composer composerImpl = (Composer) composer;
                int i2 = 1;
                Integer flags = (Integer) bitmask;
                flags.intValue();
                i2 |= changed;
                options = RecomposeScopeImplKt.updateChangedFlags(i2);
                MessageEntity model = (MessageEntity) arg1;
                MessageImageContentKt.ImageContent(model, (lambdas.Function2) arg2, composerImpl, options);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                Composer composerImpl3 = (Composer) composer;
                Integer option = (Integer) bitmask;
                option.getClass();
                i2 = changed | 1;
                options = RecomposeScopeImplKt.updateChangedFlags(i2);
                String message = (String) arg1;
                MessageContent.TextMessage(message, (Modifier) arg2, composerImpl3, options);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }
}
