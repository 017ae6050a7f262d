/*
 * Deletes the selected items and leaves selection mode: passes the selected set to onDelete as a
 * list, then replaces the selection with an empty set and turns the mode state off.
 */
package history;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashSet;

public final class ClearSelectionAction implements Function0 {
    public final MutableState modeState;
    public final Function1 onDelete;
    public final MutableState selectedState;

    public ClearSelectionAction(Function1 onDelete, MutableState selectedState, MutableState modeState) {
        this.onDelete = onDelete;
        this.selectedState = selectedState;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke() {
        // toList copies the selection first, so onDelete still receives every item after the state
        // is reset below.
        this.onDelete.invoke(kotlin.collections.CollectionsKt.toList((Iterable) this.selectedState.getValue()));
        // A new set is stored rather than clearing the old one, so the state holds a different
        // object and readers of it see the change.
        this.selectedState.setValue(new LinkedHashSet());
        this.modeState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
