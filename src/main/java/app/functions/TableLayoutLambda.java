/*
 * Implements a two-argument function in one of two modes, and each constructor fixes the mode.
 * Mode 0 is the measure step of a table SubcomposeLayout. It subcomposes the cells, splits them
 * into rows of columns cells, and measures each cell at a shared column width. The row heights and
 * total size it finds are then handed to a LayoutPlacer, which positions the cells. Mode 1 renders
 * UploadProgress.
 */
package app.functions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TableLayoutLambda implements Function2 {
    public final int mode;
    /**
     * Holds the table rows as a List in mode 0 and an Integer in mode 1.
     */
    public final Object items;
    public final Function callback;
    /**
     * Column count in mode 0; in mode 1 it holds the changed flags passed to UploadProgress.
     */
    public final int columns;
    public final float spacing;

    public TableLayoutLambda(float f, Integer num, Function0 function0, int i) {
        this.mode = 1;
        this.spacing = f;
        this.items = num;
        this.callback = function0;
        this.columns = i;
    }

    public TableLayoutLambda(int i, List list, float f, Function1 function1) {
        this.mode = 0;
        this.columns = i;
        this.items = list;
        this.spacing = f;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                SubcomposeMeasureScope scope = (SubcomposeMeasureScope) obj;
                long constraints = ((Constraints) obj2).value;
                Intrinsics.checkNotNullParameter(scope, "$this$SubcomposeLayout");
                // Slot key FALSE keeps the cells apart from the overlay that LayoutPlacer
                // subcomposes under TRUE.
                List Cells = scope.subcompose(Boolean.FALSE, new ComposableLambdaImpl(-223867091, true, new TableLayoutKt$Cells((List) this.items, this.columns)));
                float f = this.spacing;
                int i = this.columns;
                List rows = kotlin.collections.CollectionsKt.chunked(Cells, i);
                // Throws unless splitting the cells into rows gives one row per item.
                if (rows.size() != ((List) this.items).size()) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!Constraints.hasBoundedWidth(constraints)) {
                    throw new IllegalStateException("Table must have bounded width");
                }
                // Example: max width 300, spacing 10 and 2 columns give (300 - 30) / 2 = 135 per
                // column.
                float maxWidthOf = (Constraints.getMaxWidth(constraints) - ((i + 1) * f)) / i;
                // Vertical spacing is one gap above each row plus one below the last, for example
                // 3 rows and spacing 10 give 40.
                float size = (rows.size() + 1) * f;
                // Each cell is measured against the rounded column width combined with the
                // incoming constraints.
                long constrainToRange = A.w_2.q(A.w_2.b(kotlin.math.MathKt.roundToInt(maxWidthOf), 0, 13), constraints);
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rows, 10));
                Iterator it = rows.iterator();
                while (it.hasNext()) {
                    Iterable iterable = (Iterable) it.next();
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(((Measurable) it2.next()).measure(constrainToRange));
                    }
                    arrayList.add(arrayList2);
                }
                ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    Iterator it4 = ((Iterable) it3.next()).iterator();
                    Object next = null;
                    // Keeps the tallest cell of the row, and the first one wins on ties.
                    if (it4.hasNext()) {
                        next = it4.next();
                        if (it4.hasNext()) {
                            int i2 = ((Placeable) next).height;
                            do {
                                Object next2 = it4.next();
                                int i3 = ((Placeable) next2).height;
                                if (i2 < i3) {
                                    next = next2;
                                    i2 = i3;
                                }
                            } while (it4.hasNext());
                        }
                    }
                    // chunked never yields an empty row, so each row has a tallest cell here.
                    Intrinsics.checkNotNull(next);
                    arrayList3.add(Integer.valueOf(((Placeable) next).height));
                }
                int maxWidthOf2 = Constraints.getMaxWidth(constraints);
                Iterator it5 = arrayList3.iterator();
                int i4 = 0;
                while (it5.hasNext()) {
                    i4 += ((Number) it5.next()).intValue();
                }
                // Example: row heights 20 and 30 with spacing 10 give 50 + 30 = 80.
                int roundToInt = kotlin.math.MathKt.roundToInt(i4 + size);
                // Passes the measured rows, the row heights and the column width, as the gap, to
                // LayoutPlacer, together with the table size.
                return androidx.compose.ui.layout.n_2.s0(scope, maxWidthOf2, roundToInt, new LayoutPlacer(f, arrayList, scope, maxWidthOf2, roundToInt, arrayList3, maxWidthOf, (Function1) this.callback));
            default:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The float is passed as the first argument, then the Integer and the Function0,
                // with the columns field used as the changed flags.
                MessageImageContentKt.UploadProgress(this.spacing, (Integer) this.items, (Function0) this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.columns | 1));
                return Unit.INSTANCE;
        }
    }
}
