/*
 * Serves two composable call sites from one class, with the constructor used setting kind. Kind 0
 * forwards a list, modifier, state object and selection callback to i_2.b. Kind 1 forwards a
 * selection callback, an items provider, a modifier and history state to HistoryRoute. Fields
 * items and state are typed Object, so each branch casts them back, and both branches return Unit.
 */
package app.prompts2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.history.HistoryScreenKt;

import history.HistoryState;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposableLambda implements Function2 {
    public final int kind;
    public final Function1 onSelect;
	public final androidx.compose.ui.Modifier modifier;
    public final Object items;
	public final Object state;

	/**
	 * Kind 0 constructor; its trailing int is not stored.
	 */
	public ListComposableLambda(List list, androidx.compose.ui.Modifier modifier, mozilla.components.feature.prompts.identitycredential.b_2 state, Function1 onSelect, int i) {
        this.kind = 0;
        this.items = list;
        this.modifier = modifier;
        this.state = state;
        this.onSelect = onSelect;
    }

    /**
     * Kind 1 constructor: items holds a Function0 here, not a List, and the trailing int is also
     * not stored.
     */
    public ListComposableLambda(Function1 onSelect, Function0 items, androidx.compose.ui.Modifier modifier, HistoryState historyState, int i) {
        this.kind = 1;
        this.onSelect = onSelect;
        this.items = items;
        this.modifier = modifier;
        this.state = historyState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Any kind other than 0 takes the history branch.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changed).intValue();
                // The mask passed on is built from the fixed value 1, so no captured flags reach
                // the callee in either branch.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                mozilla.components.feature.prompts.identitycredential.b_2 promptState = (mozilla.components.feature.prompts.identitycredential.b_2) this.state;
                Function1 onSelect = this.onSelect;
                mozilla.components.feature.prompts.identitycredential.i_2.b((List) this.items, this.modifier, promptState, onSelect, composer, updatedFlags);
                return Unit.INSTANCE;

            default:
                androidx.compose.runtime.Composer historyComposer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changed).intValue();
                int historyFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 onHistorySelect = this.onSelect;
                Function0 itemsProvider = (Function0) this.items;
                androidx.compose.ui.Modifier historyModifier = this.modifier;
                HistoryState historyState = (HistoryState) this.state;
                HistoryScreenKt.HistoryRoute(onHistorySelect, itemsProvider, historyModifier, historyState, historyComposer, historyFlags, 0);
                return Unit.INSTANCE;
        }
    }
}
