/*
 * Zero-argument wrapper that calls the stored function once per invoke and returns Unit.
 * actionType is switched on, yet kind 0 and every other value run the same call.
 */
package app.ui.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RepeatAction implements Function0 {
    public final int actionType;
    public final Function0 action;

    public RepeatAction(int actionType, Function0 action) {
        this.actionType = actionType;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
