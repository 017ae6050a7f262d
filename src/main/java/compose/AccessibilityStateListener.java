/*
 * Keeps the delegate's k field in step with accessibility being switched on or off. When enabled,
 * k is refilled from g.getEnabledAccessibilityServiceList(-1). When disabled, k becomes an empty
 * list, so later readers of k see no services.
 */
package compose;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import kotlin.collections.EmptyList;

public final class AccessibilityStateListener implements
        AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;
    
    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        super();
        this.delegate = delegate;
    }
    
    @Override
    public final void onAccessibilityStateChanged(boolean isEnabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.delegate;
        delegate.k = isEnabled ? delegate.g.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
