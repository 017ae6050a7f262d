/*
 * Static one-line wrappers over framework calls: set a window's cutout mode to ALWAYS, mark a view
 * as an accessibility heading, and call build() on a PrecomputedText.Params builder.
 */
package support.compat;

import android.text.PrecomputedText;
import android.view.View;
import android.view.WindowManager;

public final class ViewWindowCompat {
    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;

    }

    public static void setAccessibilityHeading(View view) {
        view.setAccessibilityHeading(true);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
