/*
 * Recomposes AdBadge with the stored onClick and changed flags. The Composer is the first
 * argument, and the int value of the second is ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageClickLambda implements Function2 {

    public final Function0 onClick;

    public final int changed;

    public MessageClickLambda(int changed, Function0 onClick) {
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into changed first, so 4 becomes 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AdBadgeKt.AdBadge(this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
