/*
 * Composable wrapper that forwards a mode int, a Modifier.Companion, an enabled flag and a click
 * callback to SearchResultComponents.resultsToggle. It uses the Composer it is invoked with.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledContentLambda implements Function2 {
    public final int mode;
    public final Modifier.Companion alignment;
    public final boolean enabled;
    public final Function0 onClick;

    public StyledContentLambda(int mode, Modifier.Companion alignment, boolean enabled, Function0 onClick, int x) {
        this.mode = mode;
        this.alignment = alignment;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        // Two trailing ints follow the Composer: 3073 put through updateChangedFlags, and a
        // literal 0 as the last argument. Neither depends on what the runtime passed in the second
        // argument.
        SearchResultComponents.INSTANCE.resultsToggle(this.mode, this.alignment, this.enabled, this.onClick, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(3073), 0);
        return Unit.INSTANCE;
    }
}
