/*
 * Captures every argument of one ChatInputBar call so Compose can re-run that composable for its
 * recompose scope. On invoke it takes the supplied composer, recomputes the first changed-flag
 * word from the stored one and forwards all captured values, in their original order, to
 * ChatInputBarKtKt.ChatInputBar.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ConnectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposerLambda implements Function2 {
    public final ConnectionState conversationState;
    public final TextFieldValue textFieldValue;
    public final Function1 onTextChange;
    public final Function1 onSend;
    public final boolean enabled;
    public final Function1 onAttach;
    public final Function1 onOptionSelected;
    public final Modifier modifier;
    /**
     * Changed bits from the original call; bit 0 is set on them before each reuse.
     */
    public final int changedFlags;
    /**
     * Second flag word, forwarded as stored without going through updateChangedFlags.
     */
    public final int changedFlags2;

    public ComposerLambda(ConnectionState conversationState, TextFieldValue textFieldValue, Function1 onTextChange, Function1 onSend, boolean enabled, Function1 onAttach, Function1 onOptionSelected, Modifier modifier, int changedFlags, int changedFlags2) {
        this.conversationState = conversationState;
        this.textFieldValue = textFieldValue;
        this.onTextChange = onTextChange;
        this.onSend = onSend;
        this.enabled = enabled;
        this.onAttach = onAttach;
        this.onOptionSelected = onOptionSelected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // OR-ing in 1 sets the lowest bit before updateChangedFlags, so stored flags of 6 become
        // 7. The Integer argument is only unboxed above, which throws on null, and does not feed
        // in.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        int changed2 = this.changedFlags2;
        // Argument order must match ChatInputBar's parameters, with the composer and both flag
        // words last.
        ChatInputBarKtKt.ChatInputBar(this.conversationState, this.textFieldValue, this.onTextChange, this.onSend, this.enabled, this.onAttach, this.onOptionSelected, modifier, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
