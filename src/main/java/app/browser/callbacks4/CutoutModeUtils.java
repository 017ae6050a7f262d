/*
 * Sets a window's display cutout mode on its layout parameters.
 */
package app.browser.callbacks4;

import android.view.WindowManager;

public final class CutoutModeUtils {
    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int cutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = cutoutMode;
    }
}
