/*
 * On every touch-exploration change, it re-reads g.getEnabledAccessibilityServiceList(-1) into the
 * delegate's k field. The isEnabled argument is not consulted, so switching on and switching off
 * both trigger the same refresh.
 */
package compose;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationListener implements
        AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;
    
    public TouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        super();
        this.delegate = delegate;
    }
    
    @Override
    public final void onTouchExplorationStateChanged(boolean isEnabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.delegate;
        delegate.k = delegate.g.getEnabledAccessibilityServiceList(-1);
    }
}
