/*
 * Picks one of three click behaviours by kind. Each branch casts target and argument to the types
 * it needs, so a wrong pairing fails with a ClassCastException at click time.
 */
package app.conversation.ui;

import com.talvono.ai.core.database.model.MessageEntity;
import mozilla.components.support.base.Component;
import mozilla.components.support.base.facts.FactsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import mozilla.components.support.base.facts.Action;
import mozilla.components.feature.awesomebar.provider.SearchActionProvider;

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
            case 0:
                ((Function0) this.target).invoke();
                // Kind 0 runs the target callback and then returns the argument string instead of
                // Unit.
                return (String) this.argument;
            case 1:
                SearchActionProvider searchSession = (SearchActionProvider) this.target;
                // Kind 1 starts a search for the argument text through the provider's search use
                // case, then emits a click fact for the awesomebar component.
                searchSession.searchUseCase.invoke((String) this.argument, null, null);
                Action action = Action.CLICK;
                FactsKt.emitFact(Component.FEATURE_AWESOMEBAR, action, "search_action_clicked", null, null);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((MessageEntity) this.argument);
                return Unit.INSTANCE;
        }
    }
}
