/*
 * Restart lambda shared by two composables, chosen by the constructor that built it. The
 * constructor taking two Function0 values sets kind 0 and replays MessageActions; the one taking a
 * modifier and message sets kind 1 and replays SearchResultMessage. The two Object fields hold
 * different types for each kind, so the casts in invoke depend on that pairing.
 */
package app.conversation.ui;

import actions.MessageActionsKt;
import androidx.compose.runtime.Composer;
import app.conversation.ui2.SearchResultComponents;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.core.database.model.MessageEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageContent implements Function2 {
    public final int kind;
    public final Object second;
    public final Object first;
    public final int value;

    /**
     * Here first holds the message and second the modifier, while SearchResultMessage takes them
     * in the opposite order after the mask.
     */
    public MessageContent(int value, androidx.compose.ui.Modifier modifier, MessageEntity messageEntity) {
        this.kind = 1;
        this.first = messageEntity;
        this.second = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int value = this.value;
        Object first = this.first;
        Object second = this.second;
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // Kind 0 uses a fixed mask and passes value as an ordinary argument, whereas the
                // other kind treats value as the captured changed mask.
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                MessageActionsKt.MessageActions((Function0) first, (Function0) second, value, composer, changed);
                return Unit.INSTANCE;
            default:
                final int messageChanged = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                MessageEntity message = (MessageEntity) first;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) second;
                SearchResultComponents.SearchResultMessage(messageChanged, composer, modifier, message);
                return Unit.INSTANCE;
        }
    }

    public MessageContent(Function0 first, Function0 second, int value, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.value = value;
    }
}
