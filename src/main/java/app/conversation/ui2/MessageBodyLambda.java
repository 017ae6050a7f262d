/*
 * Recomposes MessageContentWithPadding for one stored message. It passes the entity, content,
 * modifier and recomputed changed flags, while the boxed int argument is unboxed and its value
 * ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageBodyLambda implements Function2 {

    public final MessageEntity entity;

    public final Function2 content;

    public final Modifier modifier;

    public final int changed;

    public MessageBodyLambda(int changed, Function2 content, Modifier modifier, MessageEntity messageEntity) {
        this.entity = messageEntity;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the stored flags first, so a stored 0 is updated as 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MessageEntity entity = this.entity;
        // The content lambda goes before the modifier here, unlike in MessageBodyActionLambda.
        MessageContentKtKt.MessageContentWithPadding(entity, this.content, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
