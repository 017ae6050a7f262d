/*
 * Turns view-tree touch-mode changes into Compose input modes by storing a new InputMode in the
 * inputModeState of the view's l0 manager.
 */
package compose;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import input.InputMode;
import input.InputModeManager;

public final class ComposeViewTouchModeListener implements
        ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;
    
    public ComposeViewTouchModeListener(AndroidComposeView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void onTouchModeChanged(boolean isInTouchMode) {
        InputModeManager inputModeManager = this.view.l0;
        // 1 = touch mode, 2 = keyboard mode
        int mode = isInTouchMode ? 1 : 2;
        // A new InputMode is built on every callback, even when the mode matches the previous one.
        InputMode inputMode = new InputMode(mode);
        inputModeManager.inputModeState.setValue(inputMode);
    }
}
