/*
 * Implements a composable two-argument callback that calls SimpleTableLayout with the arguments
 * stored at construction. The Composer comes in as the first argument. The second int is ignored,
 * and the stored changed value, with bit 0 set, becomes the flags passed on.
 */
package app.functions;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.halilibo.richtext.ui.SimpleTableLayoutKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class TableCellComposable implements Function2 {
    public final int mode;
    /**
     * Passed along as is, together with the mode, callback, spacing and modifier.
     */
    public final List items;
    public final Function1 callback;
    public final float spacing;
    public final Modifier modifier;
    public final int changed;

    public TableCellComposable(int i, List list, Function1 function1, float f, Modifier modifier, int i2) {
        this.mode = i;
        this.items = list;
        this.callback = function1;
        this.spacing = f;
        this.modifier = modifier;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        SimpleTableLayoutKt.SimpleTableLayout(this.mode, this.items, this.callback, this.spacing, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
