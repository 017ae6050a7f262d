/*
 * Recomposes MessageWeatherLocation with the stored message, modifier and content lambda, followed
 * by the Composer and the updated changed flags. The boxed int argument is unboxed and its value
 * ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherLocationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageWeatherLocationLambda implements Function2 {

    public final MessageEntity entity;

    public final Function2 content;

    public final Modifier modifier;

    public final int changed;

    /**
     * Parameters arrive as changed, content, modifier and message, while the call passes message,
     * modifier and content.
     */
    public MessageWeatherLocationLambda(int i, Function2 function2, Modifier modifier, MessageEntity messageEntity) {
        this.entity = messageEntity;
        this.modifier = modifier;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored flags first, so 0 becomes 1 and 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MessageEntity messageEntity = this.entity;
        Modifier modifier = this.modifier;
        MessageWeatherLocationKt.MessageWeatherLocation(messageEntity, modifier, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
