/*
 * Recomposes MessageListKtKt.MessageItem, not the MessageItemKt one, for a single message, passing
 * every stored value in constructor order after the Composer. Only one changed-flag set is
 * captured: its bit 0 is set before updating, and the second flag argument is a fixed 0. The plain
 * int flags leads the argument list and is not a flag set for the composer. The boxed int argument
 * is unboxed and ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.message.MessageListKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageImageLambda implements Function2 {

    public final int flags;

    public final MessageEntity entity;

    public final Painter painter;

    public final EventLogger uiState;

    public final Function1 onEdit;

    public final Function1 onDelete;

    public final Function1 onRegenerate;

    public final Function2 actionContent;

    public final Function1 onSelect;

    public final Function2 trailingContent;

    public final Function1 onClick;

    public final Modifier modifier;

    public final int changed;

    /**
     * The constructor takes its parameters in the same order as the call in invoke.
     */
    public MessageImageLambda(int flags, MessageEntity entity, Painter painter,
            EventLogger uiState, Function1 onEdit, Function1 onDelete, Function1 onRegenerate,
            Function2 actionContent, Function1 onSelect, Function2 trailingContent, Function1 onClick, Modifier modifier,
                              int changed) {
        this.flags = flags;
        this.entity = entity;
        this.painter = painter;
        this.uiState = uiState;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRegenerate = onRegenerate;
        this.actionContent = actionContent;
        this.onSelect = onSelect;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags = this.flags;
        MessageEntity entity = this.entity;
        Function2 trailingContent = this.trailingContent;
        Function1 onClick = this.onClick;
        Modifier modifier = this.modifier;
        // The trailing 0 is passed as-is, without updateChangedFlags. A stored changed of 8, for
        // example, goes in as updateChangedFlags(9) beside a literal 0.
        MessageListKtKt.MessageItem(flags, entity, this.painter, this.uiState, this.onEdit,
                this.onDelete, this.onRegenerate, this.actionContent, this.onSelect, trailingContent,
                onClick, modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
