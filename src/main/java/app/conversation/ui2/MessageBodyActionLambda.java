/*
 * Recomposes MessageContent for one stored message. It is invoked with a Composer and a boxed int,
 * ignores the int's value, and passes the entity, modifier, content and recomputed changed flags.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageBodyActionLambda implements Function2 {

    public final MessageEntity entity;

    public final Modifier modifier;

    public final Function2 content;

    public final int changed;

    /**
     * Arguments arrive in the reverse order of the fields: changed comes first and the message
     * last.
     */
    public MessageBodyActionLambda(int changed, Function2 content, Modifier modifier, MessageEntity messageEntity) {
        this.entity = messageEntity;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the captured value before updating, so a stored 6 becomes 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MessageEntity entity = this.entity;
        MessageContentKtKt.MessageContent(entity, this.modifier, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
