/*
 * Recomposes WeatherMessage for one stored message and modifier. It is called with a Composer and
 * a boxed int whose value is ignored, and it behaves the same as MessageWeatherContentCopyLambda.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageWeatherContentLambda implements Function2 {

    public final MessageEntity entity;

    public final Modifier modifier;

    public final int changed;

    /**
     * The leading int becomes changed, and the message arrives last, after the modifier.
     */
    public MessageWeatherContentLambda(int i, Modifier modifier, MessageEntity messageEntity) {
        this.entity = messageEntity;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into changed first, so a stored 0 is updated as 1 and a stored 3 stays 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MessageEntity messageEntity = this.entity;
        MessageWeatherKt.WeatherMessage(messageEntity, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
