/*
 * Recomposes messageActions for one stored message. It passes the logger, the selection flag and
 * four Function1 callbacks, then the modifier, Composer and updated changed flags, plus a literal
 * 0. The value of the boxed int argument is ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageItemLambda implements Function2 {

    public final MessageEntity entity;

    public final EventLogger uiState;

    /**
     * Passed straight through; this class never reads it itself.
     */
    public final boolean isSelected;

    public final Function1 onCopy;

    public final Function1 onEdit;

    public final Function1 onDelete;

    public final Function1 onShare;

    public final Modifier modifier;

    public final int changed;

    /**
     * The first Function1 parameter is stored as onCopy and reaches messageActions fourth, right
     * after isSelected.
     */
    public MessageItemLambda(MessageEntity messageEntity, EventLogger eventLogger, boolean isSelected, Function1 function1, Function1 onEdit, Function1 onDelete, Function1 onShare, Modifier modifier, int changed) {
        this.entity = messageEntity;
        this.uiState = eventLogger;
        this.isSelected = isSelected;
        this.onCopy = function1;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed in first, so a stored 0 becomes 1 and a stored 1 stays 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MessageEntity entity = this.entity;
        Function1 onShare = this.onShare;
        Modifier modifier = this.modifier;
        // The trailing 0 goes in without updateChangedFlags.
        MessageActionsKt.messageActions(entity, this.uiState, this.isSelected, this.onCopy, this.onEdit, this.onDelete, onShare, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
