/*
 * Adapts a two-argument CompareFunction to Comparator by taking the int value of the Number it
 * returns.
 */
package talnolor;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {

    public final CompareFunction function;

    public FunctionComparator(CompareFunction compareFunction) {
        function = compareFunction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int compare(Object fo, Object to) {
        // A non-Number result throws ClassCastException, and a null result throws
        // NullPointerException.
        return ((Number)function.invoke(fo, to)).intValue();
    }
}
