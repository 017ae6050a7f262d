package app.functions;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.IntOffsetKt;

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
    public final MeasureScope measureScope;
    public final float spacing;
    public final Placeable widestMarker;

    public PlaceLayoutLambda(int count, List markers, List contents, MeasureScope measureScope, float spacing, Placeable widestMarker) {
        this.count = count;
        this.markers = markers;
        this.contents = contents;
        this.measureScope = measureScope;
        this.spacing = spacing;
        this.widestMarker = widestMarker;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        int y = 0;
        for (int i = 0; i < count; i++) {
            Placeable marker = (Placeable) markers.get(i);
            Placeable content = (Placeable) contents.get(i);
            int iMax = Math.max(marker.getHeight(), content.getHeight());
            // y moves by the larger height plus roundToPx(spacing). For example, heights of 40 and 56 with it
            // returning 8 start the next row 64 lower.
            int rowHeight = Math.round(measureScope.getDensity() * spacing) + iMax;
            LayoutDirection layoutDirection = measureScope.getLayoutDirection();
            // Inlined start alignment inside a zero-size space, mirrored for right-to-left layouts
            float half = 0 / 2.0f;
            float horizontalBias = layoutDirection != LayoutDirection.Ltr ? (-1) * 1.0f : 1.0f;
            float fF = half * (horizontalBias + 1);
            float f2 = ((-1.0f) + 1) * half;
            // Because half is 0, both rounded values are 0 in either direction. The marker
            // therefore lands at x 0 and the row's y. x is packed in the high 32 bits and y in the
            // low 32 bits, and both are unpacked below.
            long jC = IntOffsetKt.IntOffset(Math.round(fF), Math.round(f2));
            layout.placeRelative(marker, (int) (jC >> 32), (int) (jC & 4294967295L) + y, 0f);
            // Every content is given the same x, the widest marker width, so all contents line up in one
            // column.
            layout.placeRelative(content, widestMarker.getWidth(), y, 0f);
            y += rowHeight;
        }
        return Unit.INSTANCE;
    }
}
