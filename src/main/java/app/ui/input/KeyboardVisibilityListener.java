/*
 * Global-layout listener that infers soft-keyboard visibility from how much of the root view the
 * window's visible frame leaves uncovered. It writes the result into a Compose MutableState and,
 * while the keyboard is open, resets the input selector state to NONE.
 */
package app.ui.input;

import androidx.compose.runtime.MutableState;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talvono.ai.feature.conversation.ui.userinput.InputSelector;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final MutableState keyboardOpen;
    public final MutableState inputSelectorState;

    public KeyboardVisibilityListener(View rootView, MutableState keyboardOpen, MutableState inputSelectorState) {
        this.rootView = rootView;
        this.keyboardOpen = keyboardOpen;
        this.inputSelectorState = inputSelectorState;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        View rootView = this.rootView;
        rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a 2400-pixel root with the visible bottom at 1500 has 900 hidden, more than
        // 800, so open is true; with the bottom at 2300 only 100 is hidden.
        int height = rootView.getRootView().getHeight();
        // The keyboard counts as open when it hides more than a third of the root view
        Boolean open = height - rect.bottom > height / 3;
        MutableState keyboardOpenState = this.keyboardOpen;
        keyboardOpenState.setValue(open);
        // Closing the keyboard leaves the selector state unchanged; only an open keyboard resets
        // it.
        if ((Boolean) keyboardOpenState.getValue()) {
            InputSelector selector = InputSelector.NONE;
            this.inputSelectorState.setValue(selector);
        }
    }
}
