/*
 * Adapts a two-argument Kotlin function to Comparator: compare calls the function with both
 * arguments and uses the int value of the Number it returns.
 */
package util.comparator;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(Function2 function) {
        super();
        this.function = function;
    }

    @Override  // java.util.Comparator
    public final int compare(Object first, Object second) {
        // A non-Number result throws ClassCastException and null throws NullPointerException;
        // intValue truncates, so 2.7 gives 2 and -0.5 gives 0, meaning equal.
        return ((Number)this.function.invoke(first, second)).intValue();
    }
}
