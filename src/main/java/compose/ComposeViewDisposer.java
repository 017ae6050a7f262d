package compose;

import androidx.compose.ui.platform.AbstractComposeView;

import callbacks.DisposeCallback;

/**
 * Dispose callback that forwards to the view's d() call.
 */
public final class ComposeViewDisposer implements DisposeCallback {
    public final AbstractComposeView view;
    
    public ComposeViewDisposer(AbstractComposeView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void dispose() {
        this.view.d();
    }
}
