/*
 * Recomposes suggestionChip with the stored text, change callback and alignment, followed by the
 * Composer, the updated changed flags and a literal 0. The value of the boxed int argument is
 * ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageTextLambda implements Function2 {

    public final String text;

    public final Function1 onTextChange;

    /**
     * Typed as Modifier.Companion, so it can only hold the empty Modifier, which adds no
     * modification.
     */
    public final Modifier.Companion alignment;

    public final int changed;

    public MessageTextLambda(String text, Function1 function1, Modifier.Companion alignment, int changed) {
        this.text = text;
        this.onTextChange = function1;
        this.alignment = alignment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed in first, so a stored 2 becomes 3.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 onTextChange = this.onTextChange;
        Modifier.Companion alignment = this.alignment;
        SuggestionChipsKt.suggestionChip(this.text, onTextChange, alignment, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
