/*
 * Composable wrapper that picks between two list renderers by the kind given at construction. 0
 * draws MessageImageContentKt.ImageGrid, and any other value draws
 * SuggestionChipsKt.SuggestionChips. Both use the same captured list, item callback and Modifier.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SwitchableItemsLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onItemClick;
    public final Modifier modifier;

    public SwitchableItemsLambda(List list, Function1 onItemClick, Modifier modifier, int x, int kind) {
        this.kind = kind;
        this.items = list;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        ((Integer) object2).getClass();
        // The branches differ in flags as well as target: ImageGrid gets 385 through
        // updateChangedFlags, while SuggestionChips gets 1 plus a trailing 0. Kind 2, like kind 1,
        // takes the default branch.
        switch (kind) {
            case 0:
                MessageImageContentKt.ImageGrid(this.items, this.onItemClick, this.modifier, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                SuggestionChipsKt.SuggestionChips(this.items, this.onItemClick, this.modifier, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
