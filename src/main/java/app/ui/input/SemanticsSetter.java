/*
 * Built as the lambda for a semantics block. Each invoke writes the captured boolean into the
 * receiver under UserInputPanel.keyboardShownKey and returns Unit.
 */
package app.ui.input;

import kotlin.jvm.internal.Intrinsics;

import com.talvono.ai.feature.conversation.ui.userinput.UserInputPanel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Sets the keyboard-shown semantics property to the given value.
 */
public final class SemanticsSetter implements Function1 {
    public final boolean enabled;
    
    public SemanticsSetter(boolean enabled) {
        super();
        this.enabled = enabled;
    }
    
    @Override
    public final Object invoke(Object p0) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) p0;
        // Throws at once on a null receiver, before anything is written.
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        KProperty<Object>[] delegatedProperties = UserInputPanel.delegatedProperties;
        KProperty<Object> property = UserInputPanel.delegatedProperties[0];
        Boolean value = this.enabled;
        androidx.compose.ui.semantics.SemanticsPropertyKey key = UserInputPanel.keyboardShownKey;
        // getClass() acts as a null check here: a null key throws NullPointerException instead of
        // reaching set.
        key.getClass();
        receiver.set(key, value);
        return Unit.INSTANCE;
    }
}
