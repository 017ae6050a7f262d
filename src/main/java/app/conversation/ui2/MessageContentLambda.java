/*
 * Recomposes MessageItemKt.MessageItem for one message, passing every stored value in constructor
 * order after the Composer. It keeps two separate flag sets: changed gets bit 0 set before
 * updating, and extraFlags is updated as stored. The int flags is an ordinary first argument, not
 * a changed-flag set. The boxed int argument is unboxed and its value ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageContentLambda implements Function2 {

    /**
     * Passed to MessageItem unchanged as its first argument.
     */
    public final int flags;

    public final MessageEntity entity;

    public final Painter painter;

    public final EventLogger uiState;

    public final Function1 onCopy;

    public final Function1 onEdit;

    public final Function1 onDelete;

    public final Function2 headerContent;

    public final Function1 onLoaded;

    public final Function2 footerContent;

    public final Function1 onClick;

    public final Modifier modifier;

    public final int changed;

    public final int extraFlags;

    public MessageContentLambda(int flags, MessageEntity entity, Painter painter, EventLogger uiState, Function1 onCopy, Function1 onEdit, Function1 onDelete, Function2 headerContent, Function1 onLoaded, Function2 footerContent,
                                Function1 onClick, Modifier modifier, int changed, int extraFlags) {
        this.flags = flags;
        this.entity = entity;
        this.painter = painter;
        this.uiState = uiState;
        this.onCopy = onCopy;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.headerContent = headerContent;
        this.onLoaded = onLoaded;
        this.footerContent = footerContent;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Unlike changed, this set gets no extra bit. A stored 0 goes in as 0, while a stored 0 in
        // changed goes in as 1.
        int extraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        int flags = this.flags;
        MessageEntity entity = this.entity;
        Modifier modifier = this.modifier;
        MessageItemKt.MessageItem(flags, entity, this.painter, this.uiState, this.onCopy, this.onEdit, this.onDelete, this.headerContent, this.onLoaded, this.footerContent, this.onClick, modifier, composer, changedFlags, extraChangedFlags);
        return Unit.INSTANCE;
    }
}
