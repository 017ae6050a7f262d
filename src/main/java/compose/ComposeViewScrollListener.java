/*
 * Relays each scroll-changed notification from a view tree observer to the Compose view's
 * onScrollChanged, holding only that view.
 */
package compose;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AndroidComposeView view;
    
    public ComposeViewScrollListener(AndroidComposeView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void onScrollChanged() {
        this.view.onScrollChanged();
    }
}
