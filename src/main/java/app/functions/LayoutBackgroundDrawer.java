/*
 * Maps a layout result to a Modifier that draws lines behind the content at the result's y and x
 * positions. It uses the style's stroke width and either the style's color or a fallback color.
 */
package app.functions;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutBackgroundDrawer implements Function1 {
    public final BackgroundStyle style;
    /**
     * Color used instead of the style's color when its packed value equals 16.
     */
    public final long fallbackColor;

    public LayoutBackgroundDrawer(BackgroundStyle backgroundStyle, long fallbackColor) {
        this.style = backgroundStyle;
        this.fallbackColor = fallbackColor;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutResult layoutResult = (LayoutResult) obj;
        Intrinsics.checkNotNullParameter(layoutResult, "layoutResult");
        Modifier.Companion companion = Modifier.Companion.$$INSTANCE;
        BackgroundStyle backgroundStyle = this.style;
        Color color2 = backgroundStyle.color;
        // The style must carry a color; a null color fails here with an exception instead of
        // reaching the fallback.
        Intrinsics.checkNotNull(color2);
        long packedColor = color2.packedValue;
        return androidx.compose.ui.draw.DrawModifierKt.drawBehind(companion, new DrawLinesBehind(layoutResult.yPositions, layoutResult.xPositions, packedColor == 16 ? this.fallbackColor : packedColor, backgroundStyle.strokeWidth));
    }
}
