/*
 * Places the measured table cells row by row, records where grid lines fall between them, and lays
 * a subcomposed overlay over the whole table. rows holds the cells already measured for each row,
 * and rowHeights holds the height of each row at the same index. The first row sets the x
 * positions of the vertical lines. Once all cells are placed, the two offset lists go to
 * TableLayoutKt$Rows, which is subcomposed and measured at exactly the table size.
 */
package app.functions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutPlacer implements Function1 {
    /**
     * Padding before the first cell and between neighboring cells, in both directions; the grid
     * lines sit at half of this inside each gap.
     */
    public final float itemSpacing;
    public final ArrayList rows;
    public final SubcomposeMeasureScope measureScope;
    public final int width;
    public final int height;
    public final ArrayList rowHeights;
    /**
     * Width of each column; x advances by this plus itemSpacing for every cell.
     */
    public final float gap;
    public final Function1 content;

    public LayoutPlacer(float f, ArrayList arrayList, SubcomposeMeasureScope scope, int i, int i2, ArrayList arrayList2, float f2, Function1 function1) {
        this.itemSpacing = f;
        this.rows = arrayList;
        this.measureScope = scope;
        this.width = i;
        this.height = i2;
        this.rowHeights = arrayList2;
        this.gap = f2;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        // Holds the y offsets of the horizontal lines; arrayList2 holds the x offsets of the
        // vertical lines.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = this.rows.iterator();
        float f = this.itemSpacing;
        float f2 = f;
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Stops with an index overflow if the row counter wraps past Int.MAX_VALUE.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            List list = (List) next;
            float f3 = f / 2.0f;
            arrayList.add(Float.valueOf(f2 - f3));
            Iterator it2 = ((Iterable) list).iterator();
            float f4 = f;
            while (it2.hasNext()) {
                Placeable placeable = (Placeable) it2.next();
                if (i == 0) {
                    arrayList2.add(Float.valueOf(f4 - f3));
                }
                // Example with itemSpacing 4 and gap 100: the cells of each row go at x 4 and 108,
                // and vertical lines go at 2, 106 and 210.
                placementScope.place(placeable, kotlin.math.MathKt.roundToInt(f4), kotlin.math.MathKt.roundToInt(f2), 0f);
                f4 = this.gap + f + f4;
            }
            if (i == 0) {
                arrayList2.add(Float.valueOf(f4 - f3));
            }
            // Example with row heights 20 and 30 and spacing 4: rows go at y 4 and 28, and
            // horizontal lines go at 2, 26 and 60.
            f2 = ((Number) this.rowHeights.get(i)).floatValue() + f + f2;
            i = i2;
        }
        arrayList.add(Float.valueOf(f2 - (f / 2.0f)));
        GridOffsets gridOffsets = new GridOffsets(arrayList, arrayList2);
        Boolean bool = Boolean.TRUE;
        ComposableLambdaImpl composableLambdaImpl = new ComposableLambdaImpl(-1387549559, true, new TableLayoutKt$Rows(this.content, gridOffsets));
        // Uses the slot key TRUE so this overlay is kept apart from the cells, and single throws
        // unless exactly one measurable comes back.
        Measurable measurable = (Measurable) kotlin.collections.CollectionsKt.single(this.measureScope.subcompose(bool, composableLambdaImpl));
        int i3 = this.width;
        int i4 = this.height;
        if (i3 < 0 || i4 < 0) {
            androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalArgumentException("width(" + i3 + ") and height(" + i4 + ") must be >= 0");
            throw null;
        }
        // Fixed constraints make the overlay exactly as wide and high as the table, placed at its
        // top left.
        placementScope.placeRelative(measurable.measure(androidx.compose.ui.unit.ConstraintsKt.Constraints(i3, i3, i4, i4)), 0, 0, 0f);
        return Unit.INSTANCE;
    }

}
