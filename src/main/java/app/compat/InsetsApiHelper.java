/*
 * Stateless static wrappers over WindowInsets.Builder, View, RenderNode and BlendMode; each
 * forwards one call, with no shared state.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsApiHelper {
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void disableForceDark(View view) {
        // Opts only this view out of automatic force-dark rendering.
        view.setForceDarkAllowed(false);
    }

    public static void setScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }

    public static void resetPivot(RenderNode node) {
        // Clears any explicit pivot so that rotation and scale fall back to the node's centre.
        node.resetPivot();
    }

    public static int getColorDodgeBlendMode() {
        return BlendMode.COLOR_DODGE.ordinal();
    }

    public static int getSrcOverBlendMode() {
        return BlendMode.SRC_OVER.ordinal();
    }
}
