/*
 * Recompose lambda for UserInputKt.UserInput that stores the ten arguments of one call. On invoke
 * it calls UserInput again with the Composer that Compose provides and a fixed changed value
 * rather than stored flags.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ConnectionState;
import com.talvono.ai.feature.conversation.ui.userinput.UserInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserInputRowLambda implements Function2 {
    public final EventLogger inputState;
    public final ConnectionState conversationState;
    public final Function1 onTextChange;
    /**
     * A zero-argument attach handler, unlike the one-argument onAttach in UserInputLambda.
     */
    public final Function0 onAttach;
    public final Function0 onCameraClick;
    public final Modifier modifier;
    public final Function0 onGalleryClick;
    public final SnapshotStateList selectorList;
    public final Function1 onOptionSelected;
    public final Function1 onSend;

    public UserInputRowLambda(EventLogger inputState, ConnectionState conversationState, Function1 onTextChange, Function0 onAttach, Function0 onCameraClick, Modifier modifier, Function0 onGalleryClick, SnapshotStateList selectorList, Function1 onOptionSelected, Function1 onSend, int unused) {
        this.inputState = inputState;
        this.conversationState = conversationState;
        this.onTextChange = onTextChange;
        this.onAttach = onAttach;
        this.onCameraClick = onCameraClick;
        this.modifier = modifier;
        this.onGalleryClick = onGalleryClick;
        this.selectorList = selectorList;
        this.onOptionSelected = onOptionSelected;
        this.onSend = onSend;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The flags come from a constant, so every replay passes the same value. The incoming
        // Integer is only unboxed, which throws on null.
        int changed = RecomposeScopeImplKt.updateChangedFlags(24577);
        Function1 onOptionSelected = this.onOptionSelected;
        Function1 onSend = this.onSend;
        // Arguments follow UserInput's order, with the modifier sixth between the camera and
        // gallery handlers, then the composer and the single flag word.
        UserInputKt.UserInput(this.inputState, this.conversationState, this.onTextChange, this.onAttach, this.onCameraClick, this.modifier, this.onGalleryClick, this.selectorList, onOptionSelected, onSend, composer, changed);
        return Unit.INSTANCE;
    }
}
