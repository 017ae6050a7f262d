package app.compat;

import Vb.l_2;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final l_2 function;

    public DoubleFunctionAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        // Boxes the input; the function must return a non-null Number or this throws.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
