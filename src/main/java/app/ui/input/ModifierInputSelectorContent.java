/*
 * Replays a stored call to UserInputSelector.SelectorContent. The constructor records the
 * modifier, logger, current selector, attachment list and selection callback. Each invoke hands
 * them, with the supplied Composer, back to SelectorContent.
 */
package app.ui.input;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ui.userinput.InputSelector;
import com.talvono.ai.feature.conversation.ui.userinput.UserInputSelector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class ModifierInputSelectorContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final EventLogger eventLogger;
    public final InputSelector inputSelector;
    /**
     * Kept as Object yet cast to List on use; the constructor accepts only a List, so that cast
     * holds.
     */
    public final Object attachments;
    public final Function1 onSelected;
    public final int changedFlags;
    
    public ModifierInputSelectorContent(androidx.compose.ui.Modifier modifier, EventLogger eventLogger,
            InputSelector inputSelector, List attachments, Function1 onSelected,
            int changedFlags) {
        this.modifier = modifier;
        this.eventLogger = eventLogger;
        this.inputSelector = inputSelector;
        this.attachments = attachments;
        this.onSelected = onSelected;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        // A Composer must come first and an Integer second, or a ClassCastException is thrown; the
        // integer's value plays no part. The stored flags get their lowest bit set, so 0 becomes 1
        // before updateChangedFlags.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        UserInputSelector.SelectorContent(modifier, eventLogger, inputSelector,
                (List) attachments, onSelected, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
