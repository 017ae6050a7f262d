/*
 * Recomposes MessageItemKt.MessageBody for one stored message. It passes the entity, modifier,
 * header and footer in that order, plus the updated changed flags, and ignores the value of the
 * boxed int argument.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageHeaderFooterLambda implements Function2 {

    public final MessageEntity entity;

    public final Modifier modifier;

    public final Function2 header;

    public final Function2 footer;

    public final int changed;

    /**
     * Unlike the other wrappers here, this constructor takes the message first and changed last.
     */
    public MessageHeaderFooterLambda(MessageEntity messageEntity, Modifier modifier, Function2 header, Function2 footer, int changed) {
        this.entity = messageEntity;
        this.modifier = modifier;
        this.header = header;
        this.footer = footer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored flags first, so 2 becomes 3.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MessageEntity entity = this.entity;
        Function2 header = this.header;
        Function2 footer = this.footer;
        MessageItemKt.MessageBody(entity, this.modifier, header, footer, composer, flags);
        return Unit.INSTANCE;
    }
}
