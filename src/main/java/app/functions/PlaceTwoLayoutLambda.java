package app.functions;

import androidx.compose.ui.layout.t_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Places two captured layouts. first gets a packed offset of 0L. second gets x secondX and y 0, so
 * only its horizontal position depends on captured state.
 */
public final class PlaceTwoLayoutLambda implements Function1 {
    public final t_2 first;
    public final t_2 second;
    public final int secondX;

    public PlaceTwoLayoutLambda(t_2 first, t_2 second, int secondX) {
        this.first = first;
        this.second = second;
        this.secondX = secondX;
    }

    @Override
    public final Object invoke(Object obj) {
        t_2.a_2 layout = (t_2.a_2) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        t_2.a_2.e(layout, this.first, 0L);
        t_2.a_2.d(layout, this.second, this.secondX, 0);
        return Unit.INSTANCE;
    }
}
