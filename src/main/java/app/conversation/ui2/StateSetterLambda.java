/*
 * Writes a fixed Boolean into a Compose MutableState when invoked and returns Unit either way:
 * true for mode 0 and false for any other mode. Two instances over one state can therefore act as
 * a matching set-and-clear pair.
 */
package app.conversation.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterLambda implements Function0 {
    public final int mode;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
