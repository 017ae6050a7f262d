/*
 * Stateless static helpers, each forwarding one call to Canvas, RenderNode or BlendMode; they
 * share no state and need no call order.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.RenderNode;

public final class CanvasApiHelper {
    public static void clearCanvas(Canvas canvas) {
        // With CLEAR, colour 0 is ignored and every pixel inside the current clip becomes
        // transparent.
        canvas.drawColor(0, BlendMode.CLEAR);
    }

    public static int getLightenBlendMode() {
        return BlendMode.LIGHTEN.ordinal();
    }

    public static void resetRotationX(RenderNode node) {
        node.setRotationX(0.0f);
    }

    public static void setClipToBounds(RenderNode node, boolean clip) {
        node.setClipToBounds(clip);
    }

    public static int getDstBlendMode() {
        return BlendMode.DST.ordinal();
    }
}
