/*
 * Stateless static wrappers over AudioTrack.Builder, BlendMode, RenderNode and TextPaint calls;
 * none share state, and only two of them return the platform's result.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.media.AudioTrack;
import android.text.TextPaint;

public final class ElevationApiHelper {
    public static void setOffloadPlaybackEnabled(AudioTrack.Builder builder, boolean enabled) {
        builder.setOffloadedPlayback(enabled);
    }

    public static int getOverlayBlendMode() {
        return BlendMode.OVERLAY.ordinal();
    }

    public static void applySpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    public static void applyPositionSize(RenderNode node, int width, int height) {
        // Pins the node at the origin, so width and height become its right and bottom edges; for
        // example, 100 and 40 give bounds (0, 0, 100, 40).
        node.setPosition(0, 0, width, height);
    }

    public static void applyElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static boolean enableOverlapRendering(RenderNode node) {
        // Passes on the platform's boolean result, where the Compose helper discards it.
        return node.setHasOverlappingRendering(true);
    }

    public static int getColorBlendMode() {
        return BlendMode.COLOR.ordinal();
    }

    public static int findTextRunCursor(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // The context runs from 0 to contextEnd, left to right (false), with cursor option 2; the
        // result is the cursor position the paint picks relative to offset.
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 2);
    }
}
