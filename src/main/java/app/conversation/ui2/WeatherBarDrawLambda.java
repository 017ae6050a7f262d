/*
 * Draws one rounded rectangle behind its host in Color2.DEFAULT each time the draw-behind pass
 * runs. Its left edge sits at the scope width less a1(padding) and a1(4), and its top at the
 * current size value. Its width is a1(padding) and its height is offset. Reading size on every
 * draw lets the bar move without a new lambda being created.
 */
package app.conversation.ui2;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import app.compat.Color2;
import app.chat.util.CommonUtilsKt;
import helpers.SizeProvider;
import app.ui.dialogs.DialogUtils;
import app.ui.frame.DeviceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import geometry.SizeUtils;

public final class WeatherBarDrawLambda implements Function1 {

    public final float padding;

    public final float offset;

    public final SizeProvider size;

    public WeatherBarDrawLambda(float padding, float offset, SizeProvider sizeProvider) {
        this.padding = padding;
        this.offset = offset;
        this.size = sizeProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
        long color = Color2.DEFAULT;
        float width = SizeUtils.widthOf(drawScope.j());
        float padding = this.padding;
        long topLeft = DialogUtils.packFloats(width - drawScope.a1(padding) - drawScope.a1(4), size.getValue());
        // offset goes in as the height without passing through a1, unlike the width.
        long barSize = DeviceUtils.packSize(drawScope.a1(padding), offset);
        float radius = drawScope.a1(2);
        // Rounded bar at the right edge, drawn with default style arguments
        DrawScope.Y0(drawScope, color, topLeft, barSize, CommonUtilsKt.packFloats(radius, radius), null, 240);
        return Unit.INSTANCE;
    }
}
