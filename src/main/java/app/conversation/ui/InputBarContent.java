/*
 * Restart lambda for ToolbarButton: it keeps the two int arguments, the click action and the
 * modifier, and on each invoke passes them on with the current Composer and a fixed changed mask.
 */
package app.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputBarContent implements Function2 {
    public final int first;
    public final int second;
    public final Function0 action;
    public final androidx.compose.ui.Modifier.Companion modifier;

    /**
     * The flags argument is not kept, and because the modifier is typed as Modifier.Companion,
     * only the empty modifier can be captured.
     */
    public InputBarContent(int first, int second, Function0 action, androidx.compose.ui.Modifier.Companion modifier, int flags) {
        this.first = first;
        this.second = second;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        final int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        ConversationScreensKtKt.ToolbarButton(this.first, this.second, this.action, this.modifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
