/*
 * Stateless static wrappers over RenderNode, WindowInsets.Builder, BlendMode,
 * ShortcutInfo.Builder, View and TextPaint; each forwards one call and returns only what that call
 * returns.
 */
package app.compat;

import android.content.pm.ShortcutInfo;
import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsApiHelper {
    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        // Returns an empty builder; every inset type stays unset until the insets setters fill it.
        return new WindowInsets.Builder();
    }

    public static int getLuminosityBlendMode() {
        return BlendMode.LUMINOSITY.ordinal();
    }

    public static int getDarkenBlendMode() {
        return BlendMode.DARKEN.ordinal();
    }

    public static void disableLongLived(ShortcutInfo.Builder builder) {
        // Changes only the builder; the flag applies to the ShortcutInfo that build() later
        // produces.
        builder.setLongLived(false);
    }

    public static void applyTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void applyTranslationY(RenderNode node, float translationY) {
        node.setTranslationY(translationY);
    }

    public static int findTextRunCursorBackward(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // Uses the same context as the forward lookup, from 0 to contextEnd and left to right, but
        // passes cursor option 0 instead of 2.
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 0);
    }
}
