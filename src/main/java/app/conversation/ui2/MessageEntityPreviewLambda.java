/*
 * Same shape as MessageEntityLambda: it stores a Modifier, a MessageEntity and changed flags, and
 * on invoke renders MessageImageContentKt.DocumentContent into the supplied Composer.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageEntityPreviewLambda implements Function2 {
    public final Modifier modifier;
    public final MessageEntity message;
    public final int changed;

    public MessageEntityPreviewLambda(int i, Modifier modifier, MessageEntity messageEntity) {
        this.modifier = modifier;
        this.message = messageEntity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        // Casting the first argument to Composer throws ClassCastException if anything else is
        // passed. The flags sent are changed with bit 1 added, so 2 becomes 3.
        MessageImageContentKt.DocumentContent(this.modifier, this.message, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
