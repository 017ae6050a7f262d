/*
 * Writes a value derived from its argument into a captured MutableState. Kind 0 stores a message
 * id string, rejecting null; any other kind maps a Boolean to an input selector.
 */
package app.conversation.ui;

import androidx.compose.runtime.MutableState;
import com.talvono.ai.feature.conversation.ui.userinput.InputSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateValueSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateValueSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String messageId = (String) obj;
                Intrinsics.checkNotNullParameter(messageId, "messageId");
                this.state.setValue(messageId);
                return Unit.INSTANCE;
            default:
                // true selects GROUP and false resets the selector to NONE; a null argument throws
                // when unboxed.
                InputSelector inputSelector = ((Boolean) obj).booleanValue() ? InputSelector.GROUP : InputSelector.NONE;
                this.state.setValue(inputSelector);
                return Unit.INSTANCE;
        }
    }
}
