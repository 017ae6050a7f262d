/*
 * Re-invokes HistoryContent with the captured state, callbacks and modifier when Compose calls
 * this lambda again. The incoming changed argument is unboxed and not used; the flags passed on
 * come from the captured changedFlags with its lowest bit set, run through
 * ComposeUtils.updateChangedFlags.
 */
package history;

import kotlin.Unit;

import state.StateHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.helpers.ComposeUtils;

import com.talvono.ai.feature.history.HistoryScreenKt;

public final class HistoryScreenLambda implements Function2 {
    public final int changedFlags;
    public final Function0 onClearSelection;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final StateHolder state;
    public final androidx.compose.ui.b_2 modifier;

    public HistoryScreenLambda(StateHolder state, Function1 onSelect, Function0 onClearSelection, androidx.compose.ui.b_2 modifier, Function1 onItemClick, int changedFlags) {
        this.state = state;
        this.onSelect = onSelect;
        this.onClearSelection = onClearSelection;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing in 1 sets the lowest bit whatever was captured, for example 6 becomes 7 and 7
        // stays 7, before the value goes to updateChangedFlags.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        HistoryScreenKt.HistoryContent(this.state, this.onSelect, this.onClearSelection, this.modifier, this.onItemClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
