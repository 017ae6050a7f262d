package history;

import app.helpers.MutableStateHolder;

import lang.Unit;

import functions.Function0;
import functions.Function1;

import java.util.LinkedHashSet;

/**
 * Deletes the selected conversations, then clears the selection and leaves selection mode.
 */
public final class ClearSelectionAction implements Function0 {
    public final MutableStateHolder modeState;
    public final Function1 onDelete;
    public final MutableStateHolder selectedState;

    public ClearSelectionAction(Function1 onDelete, MutableStateHolder selectedState, MutableStateHolder modeState) {
        this.onDelete = onDelete;
        this.selectedState = selectedState;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke() {
        // Runs before the selection is replaced, so onDelete receives the current selection.
        this.onDelete.invoke(kotlin.collections.a_2.S0((Iterable) this.selectedState.getValue()));
        // A new empty set replaces the old one rather than emptying it in place.
        this.selectedState.setValue(new LinkedHashSet());
        this.modeState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
