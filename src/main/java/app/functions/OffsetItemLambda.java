/*
 * Measures each Measurable it is applied to with one fixed, packed Constraints value and returns
 * the resulting Placeable, so it can map children to placeables.
 */
package app.functions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.Measurable;

public final class OffsetItemLambda implements Function1 {
    public final long $constraints;

    public OffsetItemLambda(long constraints) {
        this.$constraints = constraints;
    }

    @Override
    public final Object invoke(Object obj) {
        Measurable item = (Measurable) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        return item.measure(this.$constraints);
    }
}
