/*
 * The lambda must return a Number, or a ClassCastException is thrown. Its intValue is returned, so
 * a Long beyond int range is truncated.
 */
package compose;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

/**
 * Compares two elements using a lambda.
 */
public final class LambdaComparator implements Comparator {
    public final Function2 comparison;
    
    public LambdaComparator(Function2 comparison) {
        super();
        this.comparison = comparison;
    }
    
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) comparison.invoke(obj, obj2)).intValue();
    }
}
