/*
 * Recomposes WeatherMessage for one stored message and modifier with updated changed flags,
 * ignoring the value of its boxed int argument. Its behavior matches MessageWeatherContentLambda
 * exactly.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageWeatherContentCopyLambda implements Function2 {

    public final MessageEntity entity;

    public final Modifier modifier;

    public final int changed;

    /**
     * The int is the changed-flag set and is stored in changed; the message comes last.
     */
    public MessageWeatherContentCopyLambda(int i, Modifier modifier, MessageEntity messageEntity) {
        this.entity = messageEntity;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed in first, so a stored 4 is updated as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MessageEntity messageEntity = this.entity;
        MessageWeatherKt.WeatherMessage(messageEntity, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
