/*
 * Captures every argument of UserInputPanel.UserInputContent plus two flag words. Whenever it is
 * invoked with a Composer, it replays them into that call. This lets the input panel be drawn
 * again with the same inputs: its text, send and stop handlers, selector state and attachments.
 * The class keeps no state beyond these final fields.
 */
package app.ui.input;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.input.TextFieldValue;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ConnectionState;
import com.talvono.ai.feature.conversation.ui.userinput.InputSelector;
import com.talvono.ai.feature.conversation.ui.userinput.UserInputPanel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class InputBarContent implements Function2 {
    public final EventLogger eventLogger;
    public final ConnectionState connectionState;
    public final TextFieldValue textFieldValue;
    public final Function1 onTextChange;
    public final boolean isEnabled;
    /**
     * Forwarded as is; no range is checked here.
     */
    public final int maxLines;
    public final Function1 onInputSelectorChange;
    public final Function1 onFocusChange;
    public final Function0 onSendClick;
    public final Function0 onStopClick;
    public final boolean isGenerating;
    /**
     * Forwarded alongside the onInputSelectorSelected handler held in the next field.
     */
    public final InputSelector inputSelector;
    public final Function1 onInputSelectorSelected;
    /**
     * Held by reference, so the panel receives the list's contents at invoke time, not at capture
     * time.
     */
    public final SnapshotStateList attachments;
    public final Function1 onAttachmentRemoved;
    /**
     * Becomes the call's changed-flags argument by setting the lowest bit and running it through
     * updateChangedFlags; a stored 4 becomes 5.
     */
    public final int changedFlags;
    public final int defaultFlags;
    
    public InputBarContent(EventLogger eventLogger, ConnectionState connectionState,
            TextFieldValue textFieldValue, Function1 onTextChange,
            boolean isEnabled, int maxLines, Function1 onInputSelectorChange,
            Function1 onFocusChange, Function0 onSendClick,
            Function0 onStopClick, boolean isGenerating, InputSelector inputSelector,
            Function1 onInputSelectorSelected,
            SnapshotStateList attachments,
            Function1 onAttachmentRemoved, int changedFlags, int defaultFlags) {
        this.eventLogger = eventLogger;
        this.connectionState = connectionState;
        this.textFieldValue = textFieldValue;
        this.onTextChange = onTextChange;
        this.isEnabled = isEnabled;
        this.maxLines = maxLines;
        this.onInputSelectorChange = onInputSelectorChange;
        this.onFocusChange = onFocusChange;
        this.onSendClick = onSendClick;
        this.onStopClick = onStopClick;
        this.isGenerating = isGenerating;
        this.inputSelector = inputSelector;
        this.onInputSelectorSelected = onInputSelectorSelected;
        this.attachments = attachments;
        this.onAttachmentRemoved = onAttachmentRemoved;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        // A Composer must come first and an Integer second, or a ClassCastException is thrown. The
        // integer's value is discarded.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        // The argument order follows UserInputContent's parameter list. The literal 0 sits between
        // the two flag words and comes from no field, while defaultFlags goes through
        // updateChangedFlags unmodified.
        UserInputPanel.UserInputContent(eventLogger, connectionState, textFieldValue,
                onTextChange,
                isEnabled, maxLines, onInputSelectorChange, onFocusChange, onSendClick,
                onStopClick,
                isGenerating, inputSelector, onInputSelectorSelected,
                attachments,
                onAttachmentRemoved, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0,
                RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
