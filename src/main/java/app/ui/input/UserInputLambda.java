/*
 * Recompose lambda for ConversationUtils.ConversationInput. It captures the full argument list of
 * one call, including the text field value, maxLines, the send, attach, camera and gallery
 * handlers, the selector list and two changed-flag words. invoke replays that call with the
 * Composer that Compose passes in.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.conversation.ConversationUtils;

import com.talvono.ai.feature.conversation.ConnectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserInputLambda implements Function2 {
    public final Modifier modifier;
    public final EventLogger inputState;
    public final ConnectionState conversationState;
    public final TextFieldValue textFieldValue;
    public final Function1 onTextChange;
    /**
     * Forwarded unchanged; nothing here checks its range.
     */
    public final int maxLines;
    public final Function1 onSend;
    public final Function1 onAttach;
    public final Function0 onCameraClick;
    public final Function0 onGalleryClick;
    public final SnapshotStateList selectorList;
    public final Function1 onOptionSelected;
    /**
     * First flag word; bit 0 is set on it before updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second flag word. Unlike the second word in ComposerLambda and InputSelectorLambda, it also
     * goes through updateChangedFlags, though without setting bit 0.
     */
    public final int changedFlags2;

    public UserInputLambda(Modifier modifier, EventLogger inputState, ConnectionState conversationState, TextFieldValue textFieldValue, Function1 onTextChange, int maxLines, Function1 onSend, Function1 onAttach, Function0 onCameraClick, Function0 onGalleryClick, SnapshotStateList selectorList, Function1 onOptionSelected, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.inputState = inputState;
        this.conversationState = conversationState;
        this.textFieldValue = textFieldValue;
        this.onTextChange = onTextChange;
        this.maxLines = maxLines;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.onCameraClick = onCameraClick;
        this.onGalleryClick = onGalleryClick;
        this.selectorList = selectorList;
        this.onOptionSelected = onOptionSelected;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Example: stored flags of 4 and 2 become updateChangedFlags(5) and updateChangedFlags(2).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        SnapshotStateList selectorList = this.selectorList;
        Function1 onOptionSelected = this.onOptionSelected;
        // Argument order must match ConversationInput's parameters, with the composer and both
        // flag words at the end. Swapping two handlers of the same type, such as camera and
        // gallery, would still compile.
        ConversationUtils.ConversationInput(this.modifier, this.inputState, this.conversationState, this.textFieldValue, this.onTextChange, this.maxLines, this.onSend, this.onAttach, this.onCameraClick, this.onGalleryClick, selectorList, onOptionSelected, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
