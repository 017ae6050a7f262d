package app.conversation.ui;

import com.talvono.ai.core.database.model.MessageEntity;
import dialogs.SearchDialogs;
import facts.FactEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import mozilla.components.support.base.facts.Action;
import search.SearchSession;

/**
 * The kind picks the branch. target and argument must have the types that branch casts to, or
 * invoke throws ClassCastException.
 */
public final class ClickDispatcher implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Runs target first, then returns argument as a String rather than Unit.
            case 0:
                ((Function0) this.target).invoke();
                return (String) this.argument;
            case 1:
                SearchSession searchSession = (SearchSession) this.target;
                SearchDialogs.SearchRequestListener.AnalyticsTracker.logEvent(searchSession.query, (String) this.argument, null, null, 6);
                Action action = Action.CLICK;
                FactEmitter.emit("search_action_clicked");
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((MessageEntity) this.argument);
                return Unit.INSTANCE;
        }
    }
}
