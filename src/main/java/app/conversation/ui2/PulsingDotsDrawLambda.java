/*
 * Canvas draw callback that paints two shapes in this.color. The first is a rounded shape sized
 * from the canvas width. The second is a ring stroked with a sweep gradient and turned by an angle
 * read from an infinite-transition state on each call. All geometry is recomputed from the scope
 * every invoke, so the drawing follows size changes. The rotation and ring stroke run inside a try
 * block whose finally passes the saved previousSize to DrawContextUtils.restore.
 */
package app.conversation.ui2;

import X0.a_2$b;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SweepGradient;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import app.chat.util.CommonUtilsKt;
import app.graphics.DrawContextUtils;
import app.ui.dialogs.DialogUtils;
import app.ui.frame.DeviceUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PulsingDotsDrawLambda implements Function1 {
    public final long color;
    public final InfiniteTransition.TransitionAnimationState rotation;

    public PulsingDotsDrawLambda(long color, InfiniteTransition.TransitionAnimationState rotation) {
        this.color = color;
        this.rotation = rotation;
    }

    @Override
    public final Object invoke(Object object) {
        DrawScope scope = (DrawScope) object;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        float width = Size.d(scope.j());
        float height = Size.b(scope.j());
        // The inner side is 40 percent of the width and is used for both dimensions, and offset
        // centres it. For a 100 by 60 canvas, side is 40 and offset is (30, 10).
        float side = 0.4f * width;
        float divisor = 2;
        long offset = DialogUtils.packFloats((width - side) / divisor, (height - side) / divisor);
        long size = DeviceUtils.packFloats(side, side);
        // The literal 4 goes through the scope's a1, and the result is used for both corner-radius
        // components.
        float cornerPx = scope.a1(4);
        long cornerRadius = CommonUtilsKt.packFloats(cornerPx, cornerPx);
        // Rounded square in the middle
        DrawScope.Y0(scope, this.color, offset, size, cornerRadius, null, 240);
        // Unlike the inner shape, the ring box scales width and height separately by the same
        // factor and is then centred the same way. For a 140 by 140 canvas it is 110 by 110 at
        // offset (15, 15), with a stroke width of 14.
        long ringSize = DeviceUtils.packFloats(width * 0.78571427F, 0.78571427F * height);
        long ringOffset = DialogUtils.packFloats((width - Size.d(ringSize)) / divisor, (height - Size.b(ringSize)) / divisor);
        float strokeWidth = width / 10;
        // The gradient stops pair positions 0.1, 0.5 and 1.0 with colours derived from this.color
        // and 0.0, 0.5 and 1.0 respectively.
        Pair[] stops = new Pair[]{new Pair<>(0.1F, new Color(Color.b(this.color, 0.0F))), new Pair<>(0.5F, new Color(Color.b(this.color, 0.5F))), new Pair<>(1.0F, new Color(Color.b(this.color, 1.0F)))};
        long center = scope.k1();
        // The two loops split the pairs into parallel colour and position lists of length 3.
        // Keeping index order keeps each colour matched to its stop for SweepGradient.
        ArrayList colors = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            long value = ((Color) stops[i].getSecond()).a;
            colors.add(new Color(value));
        }
        ArrayList positions = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            positions.add(Float.valueOf(((Number) stops[i].getFirst()).floatValue()));
        }
        SweepGradient brush = new SweepGradient(center, colors, positions);
        // The animated angle is read inside the draw callback, so each call uses the state's
        // current value rather than one captured at construction.
        float degrees = ((Number) this.rotation.d.getValue()).floatValue();
        long pivot = scope.k1();
        // Ring stroked with the gradient, rotated around the centre by the animated angle
        a_2$b drawContext = scope.e1();
        // previousSize is captured before the canvas is altered, so the finally block can restore
        // it even if stroking throws.
        long previousSize = drawContext.d();
        drawContext.a().n();
        try {
            drawContext.a.q(pivot, degrees);
            scope.r1(brush, ringOffset, ringSize, new Stroke(1, 0, strokeWidth, 0.0F, 26));
        } finally {
            DrawContextUtils.restore(drawContext, previousSize);
        }
        return Unit.INSTANCE;
    }
}
