/*
 * Captures every argument of ChatInputBar's InputBar together with two flag words. When called
 * with a Composer, it calls InputBar again with exactly those values. This lets the input bar be
 * drawn again without its caller supplying the arguments a second time. Nothing is computed here
 * beyond adjusting the flags.
 */
package app.ui.input;

import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.input.TextFieldValue;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ConnectionState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AlignedContentLambda implements Function2 {
    /**
     * Passed unchanged as InputBar's first argument.
     */
    public final VerticalAlignElement modifier;
    public final EventLogger eventLogger;
    public final ConnectionState connectionState;
    public final TextFieldValue textFieldValue;
    public final Function1 onTextChange;
    public final boolean isEnabled;
    public final Function1 onInputSelectorChange;
    public final Function1 onFocusChange;
    public final Function0 onSendClick;
    public final Function0 onStopClick;
    public final boolean isGenerating;
    /**
     * The snapshot list is stored by reference, so attachments added or removed after capture are
     * what InputBar sees when invoke runs.
     */
    public final SnapshotStateList attachments;
    public final Function1 onAttachmentRemoved;
    /**
     * OR-ed with 1 and then passed through updateChangedFlags on each invoke; for example, a
     * stored 6 becomes 7 before the update.
     */
    public final int changedFlags;
    /**
     * Run through updateChangedFlags without the OR and passed as InputBar's last argument.
     */
    public final int defaultFlags;
    
    public AlignedContentLambda(VerticalAlignElement modifier, EventLogger eventLogger,
            ConnectionState connectionState, TextFieldValue textFieldValue,
            Function1 onTextChange, boolean isEnabled,
            Function1 onInputSelectorChange, Function1 onFocusChange,
            Function0 onSendClick, Function0 onStopClick, boolean isGenerating,
            SnapshotStateList attachments,
            Function1 onAttachmentRemoved, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.eventLogger = eventLogger;
        this.connectionState = connectionState;
        this.textFieldValue = textFieldValue;
        this.onTextChange = onTextChange;
        this.isEnabled = isEnabled;
        this.onInputSelectorChange = onInputSelectorChange;
        this.onFocusChange = onFocusChange;
        this.onSendClick = onSendClick;
        this.onStopClick = onStopClick;
        this.isGenerating = isGenerating;
        this.attachments = attachments;
        this.onAttachmentRemoved = onAttachmentRemoved;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be a Composer and the second an Integer, or a ClassCastException
        // is thrown. The integer is unboxed but its value plays no part in the call.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        ChatInputBar.INSTANCE.InputBar(modifier, eventLogger, connectionState, textFieldValue,
                onTextChange, isEnabled, onInputSelectorChange, onFocusChange, onSendClick,
                onStopClick,
                isGenerating, attachments, onAttachmentRemoved, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
