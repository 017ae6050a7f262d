/*
 * Wraps a no-argument callback so it can be passed on as a Function0; invoking it runs the wrapped
 * action once and returns Unit, whatever value kind holds.
 */
package app.conversation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDelegate implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionDelegate(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
