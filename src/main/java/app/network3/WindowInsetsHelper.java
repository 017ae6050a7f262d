/*
 * Passes 16 as both the appearance and the mask, so only that appearance bit changes, and it is
 * switched on.
 */
package app.network3;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
