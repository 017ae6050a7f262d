/*
 * Static helpers for platform view and accessibility calls.
 */
package app.ui.accessibility;

import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityEvent;

public final class ViewCompatHelper {
    public static AccessibilityEvent createAccessibilityEvent() {
        return new AccessibilityEvent(4096);
    }

    public static void noop() {
    }

    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        // With appearance 0 and both light-bar flags as the mask, both flags are turned off;
        // appearance bits outside the mask are left unchanged.
        windowInsetsController.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
