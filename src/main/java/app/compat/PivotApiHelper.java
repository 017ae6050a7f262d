/*
 * Stateless static wrappers over WindowInsets.Builder, RenderNode and BlendMode; each forwards one
 * call, with no shared state or required order.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class PivotApiHelper {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setClipToOutline(RenderNode node, boolean clip) {
        node.setClipToOutline(clip);
    }

    public static int getColorBurnBlendMode() {
        return BlendMode.COLOR_BURN.ordinal();
    }

    public static int getSrcInBlendMode() {
        return BlendMode.SRC_IN.ordinal();
    }

    public static void setPivotX(RenderNode node, float pivotX) {
        // Sets only the X pivot, which rotation and scale use until resetPivot clears it.
        node.setPivotX(pivotX);
    }
}
