package app.functions;

import androidx.compose.ui.layout.n_2;
import androidx.compose.ui.layout.t_2;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.internal.Intrinsics;
import app.ui.frame.DeviceUtils;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Places count rows, where row i pairs markers[i] with contents[i]. Both lists must hold at least
 * count entries, or get throws IndexOutOfBoundsException.
 */
public final class PlaceLayoutLambda implements Function1 {
    public final int count;
    public final List markers;
    public final List contents;
    public final n_2 measureScope;
    public final float spacing;
    public final t_2 widestMarker;

    public PlaceLayoutLambda(int count, List markers, List contents, n_2 measureScope, float spacing, t_2 widestMarker) {
        this.count = count;
        this.markers = markers;
        this.contents = contents;
        this.measureScope = measureScope;
        this.spacing = spacing;
        this.widestMarker = widestMarker;
    }

    @Override
    public final Object invoke(Object obj) {
        t_2.a_2 layout = (t_2.a_2) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        int y = 0;
        for (int i = 0; i < count; i++) {
            t_2 marker = (t_2) markers.get(i);
            t_2 content = (t_2) contents.get(i);
            int iMax = Math.max(marker.b, content.b);
            // y moves by the larger b plus n0(spacing). For example, b values of 40 and 56 with n0
            // returning 8 start the next row 64 lower.
            int rowHeight = measureScope.n0(spacing) + iMax;
            LayoutDirection layoutDirection = measureScope.getLayoutDirection();
            // Inlined start alignment inside a zero-size space, mirrored for right-to-left layouts
            float half = 0 / 2.0f;
            float horizontalBias = layoutDirection != LayoutDirection.Ltr ? (-1) * 1.0f : 1.0f;
            float fF = half * (horizontalBias + 1);
            float f2 = ((-1.0f) + 1) * half;
            // Because half is 0, both rounded values are 0 in either direction. The marker
            // therefore lands at x 0 and the row's y. x is packed in the high 32 bits and y in the
            // low 32 bits, and both are unpacked below.
            long jC = DeviceUtils.packInts(Math.round(fF), Math.round(f2));
            t_2.a_2.f(layout, marker, (int) (jC >> 32), (int) (jC & 4294967295L) + y);
            // Every content is given the same x, widestMarker.a, so all contents line up in one
            // column.
            t_2.a_2.f(layout, content, widestMarker.a, y);
            y += rowHeight;
        }
        return Unit.INSTANCE;
    }
}
