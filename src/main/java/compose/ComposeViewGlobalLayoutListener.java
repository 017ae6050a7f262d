/*
 * Forwards every global-layout notification from the view tree observer straight to the Compose
 * view's onGlobalLayout, adding or filtering nothing.
 */
package compose;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewGlobalLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    public final AndroidComposeView view;
    
    public ComposeViewGlobalLayoutListener(AndroidComposeView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void onGlobalLayout() {
        this.view.onGlobalLayout();
    }
}
