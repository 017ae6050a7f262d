/*
 * Places two measured children side by side along the top edge: the first at the origin and the
 * second at secondX.
 */
package app.functions;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PlaceTwoLayoutLambda implements Function1 {
    public final Placeable first;
    public final Placeable second;
    public final int secondX;

    public PlaceTwoLayoutLambda(Placeable first, Placeable second, int secondX) {
        this.first = first;
        this.second = second;
        this.secondX = secondX;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        // place, unlike placeRelative, does not mirror x in right-to-left layouts, so the second
        // child stays secondX from the left edge.
        layout.place(this.first, 0, 0, 0f);
        layout.place(this.second, this.secondX, 0, 0f);
        return Unit.INSTANCE;
    }
}
