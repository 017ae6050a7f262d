/*
 * Composable wrapper that captures an enabled flag, a click callback and a Modifier, and passes
 * them to JumpToBottomKt.JumpToBottom with the Composer it is invoked with. The second Integer
 * argument is cast and null-checked but not otherwise read.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.feature.conversation.ui.message.JumpToBottomKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageContentLambda2 implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;

    public MessageContentLambda2(int n, Function0 function0, Modifier modifier, boolean z) {
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        // The flags passed are always the constant 1 through updateChangedFlags, whatever the
        // runtime supplied as the second argument.
        JumpToBottomKt.JumpToBottom(this.enabled, this.onClick, this.modifier, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
