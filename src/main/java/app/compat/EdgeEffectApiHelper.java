/*
 * Stateless static wrappers, each forwarding one call to RenderNode, Window, BlendMode or a
 * media-codec constructor, with no shared state or required call order.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.view.Window;

public final class EdgeEffectApiHelper {
    public static void shiftHorizontally(RenderNode node, int offset) {
        // Moves the left and right edges together by offset, so the width is unchanged; a negative
        // offset shifts the node left.
        node.offsetLeftAndRight(offset);
    }

    public static void setBounds(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void disableCompositingLayer(RenderNode node) {
        // Passing false with a null paint switches the compositing layer off, so no layer paint
        // applies.
        node.setUseCompositingLayer(false, null);
    }

    public static RenderNode createEdgeEffectRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        // Builds a codec performance point from width, height and frame rate, in that order.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static int getSaturationBlendMode() {
        return BlendMode.SATURATION.ordinal();
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static int getScreenBlendMode() {
        return BlendMode.SCREEN.ordinal();
    }
}
