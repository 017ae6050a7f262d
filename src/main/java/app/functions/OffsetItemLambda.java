package app.functions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import measuring.MeasurableItem;

/**
 * Measures each item it is given with the same captured constraints and returns the measure
 * result.
 */
public final class OffsetItemLambda implements Function1 {
    public final long $constraints;

    public OffsetItemLambda(long constraints) {
        this.$constraints = constraints;
    }

    @Override
    public final Object invoke(Object obj) {
        MeasurableItem item = (MeasurableItem) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        return item.measure(this.$constraints);
    }
}
