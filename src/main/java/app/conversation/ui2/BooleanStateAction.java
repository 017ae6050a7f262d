/*
 * Zero-argument callback that writes a Boolean into a Compose MutableState. The mode fixed at
 * construction picks the write: 0 flips the current value, 1 sets false, and any other value sets
 * true; invoke then returns Unit.
 */
package app.conversation.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateAction implements Function0 {
    public final int mode;
    public final MutableState state;

    public BooleanStateAction(MutableState mutableState, int i) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                MutableState holder = this.state;
                // Unboxing the current value means a state that holds null throws
                // NullPointerException here instead of toggling.
                boolean toggled = !(Boolean) holder.getValue();
                holder.setValue(toggled);
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
