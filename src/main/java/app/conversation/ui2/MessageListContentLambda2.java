/*
 * Composable wrapper that holds a list, an enabled flag, a click callback and a Modifier. On
 * invoke it passes them to MessageImageContentKt.ImageRowRow together with the Composer it
 * receives.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class MessageListContentLambda2 implements Function2 {
    public final List items;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;

    public MessageListContentLambda2(List list, boolean z, Function0 function0, Modifier modifier, int i) {
        this.items = list;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        // The flags are the fixed constant 3073 put through updateChangedFlags, not a value stored
        // at construction. The incoming Integer must be non-null or the getClass call above throws
        // NullPointerException.
        MessageImageContentKt.ImageRowRow(this.items, this.enabled, this.onClick, this.modifier, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
