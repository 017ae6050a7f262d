package app.compat;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        // Boxes the input; the function must return a non-null Number or this throws.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
