/*
 * Recompose lambda for UserInputIconKt.InputActionIcon. It holds the modifier, the input state,
 * three booleans, the icon state, three click handlers and two changed-flag words, and on invoke
 * it replays the call with the composer that Compose supplies.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ui.userinput.IconState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputSelectorLambda implements Function2 {
    public final Modifier modifier;
    public final EventLogger inputState;
    public final boolean enabled;
    public final boolean showSelector;
    public final boolean showIcon;
    public final IconState iconState;
    public final Function0 onIconClick;
    public final Function0 onSelectClick;
    public final Function0 onCancelClick;
    /**
     * Flags from the first call; invoke sets bit 0 on them before passing them through
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed through untouched as the last argument.
     */
    public final int changedFlags2;

    public InputSelectorLambda(Modifier modifier, EventLogger inputState, boolean enabled, boolean showSelector, boolean showIcon, IconState iconState, Function0 onIconClick, Function0 onSelectClick, Function0 onCancelClick, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.inputState = inputState;
        this.enabled = enabled;
        this.showSelector = showSelector;
        this.showIcon = showIcon;
        this.iconState = iconState;
        this.onIconClick = onIconClick;
        this.onSelectClick = onSelectClick;
        this.onCancelClick = onCancelClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming Integer is only unboxed, throwing on null, and does not affect the flags.
        // With stored flags of 0 the first word becomes updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onCancelClick = this.onCancelClick;
        int changed2 = this.changedFlags2;
        // Argument order follows InputActionIcon: the icon, select and cancel callbacks in that
        // order, then the composer and both flag words.
        UserInputIconKt.InputActionIcon(this.modifier, this.inputState, this.enabled, this.showSelector, this.showIcon, this.iconState, this.onIconClick, this.onSelectClick, onCancelClick, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
