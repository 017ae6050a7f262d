/*
 * Draws a grid behind content: one full-width line at each y offset and one full-height line at
 * each x offset, all with the same color and stroke width.
 */
package app.functions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrawLinesBehind implements Function1 {
    /**
     * Both lists must hold Number values, read as float offsets; an empty list draws no lines in
     * that direction, and a non-Number element fails the cast.
     */
    public final ArrayList $yPositions;
    public final ArrayList $xPositions;
    /**
     * A Compose Color packed into a long, passed unchanged to each drawLine call.
     */
    public final long $color;
    public final float $strokeWidth;

    public DrawLinesBehind(ArrayList yPositions, ArrayList xPositions, long color, float strokeWidth) {
        this.$yPositions = yPositions;
        this.$xPositions = xPositions;
        this.$color = color;
        this.$strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawBehind = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawBehind, "$this$drawBehind");
        // Horizontal lines across the full width
        Iterator it = this.$yPositions.iterator();
        while (it.hasNext()) {
            float floatValue = ((Number) it.next()).floatValue();
            // The width is read from the scope for each line, so every line spans the current draw
            // area.
            DrawScopeLines.drawLine(drawBehind, this.$color, 0.0f, floatValue, DrawScopeLines.width(drawBehind), floatValue, this.$strokeWidth);
        }
        // Vertical lines across the full height
        for (Object position : this.$xPositions) {
            float floatValue2 = ((Number) position).floatValue();
            DrawScopeLines.drawLine(drawBehind, this.$color, floatValue2, 0.0f, floatValue2, DrawScopeLines.height(drawBehind), this.$strokeWidth);
        }
        return Unit.INSTANCE;
    }
}
