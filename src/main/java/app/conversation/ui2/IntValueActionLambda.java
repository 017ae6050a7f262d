/*
 * Zero-argument callback that binds a fixed int to a one-argument action. Each invoke boxes the
 * stored value, passes it to action, drops the action's own result and returns Unit.
 */
package app.conversation.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntValueActionLambda implements Function0 {
    public final Function1 action;
    public final int value;

    public IntValueActionLambda(int value, Function1 action) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer v = this.value;
        this.action.invoke(v);
        return Unit.INSTANCE;
    }
}
