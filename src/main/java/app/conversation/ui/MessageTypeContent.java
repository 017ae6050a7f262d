/*
 * Restart lambda for three composables, chosen by kind. Kind 0 replays ShowConfirmDialog with two
 * callbacks, kind 1 replays ImageContent with a message and a two-argument callback, and any other
 * kind replays WeatherMessage with a message and a modifier. In every branch value is the captured
 * changed mask, and updateChangedFlags(value | 1) forces the replay to run the body.
 */
package app.conversation.ui;

import androidx.compose.runtime.Composer;
import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.history.ui.ConfirmDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageTypeContent implements Function2 {
    public final int kind;
    public final Object first;
    public final int value;
    public final Object second;

    /**
     * The caller must match first and second to kind; for example, kind 1 needs a MessageEntity
     * and a Function2, or invoke throws a ClassCastException.
     */
    public MessageTypeContent(Object first, int value, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int value = this.value;
        Object second = this.second;
        Object first = this.first;
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                // The dialog branch only null-checks the int argument and the other branches unbox
                // it; no branch uses its value.
                num.getClass();
                int dialogChanged = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                ConfirmDialogKt.ShowConfirmDialog((Function0) first, (Function0) second, composer, dialogChanged);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int imageChanged = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                MessageImageContentKt.ImageContent((MessageEntity) first, (Function2) second, composer, imageChanged);
                return Unit.INSTANCE;
            default:
                num.intValue();
                final int weatherChanged = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                MessageEntity message = (MessageEntity) first;
                MessageWeatherKt.WeatherMessage(message, (androidx.compose.ui.Modifier) second, composer, weatherChanged);
                return Unit.INSTANCE;
        }
    }
}
