/*
 * Adapts a Kotlin one-argument function to Java's DoubleUnaryOperator.
 */
package talnolor;

import java.util.function.DoubleUnaryOperator;
import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // The input is boxed to Double, and the result must be a Number. Any other return type
        // causes a ClassCastException, and null causes a NullPointerException.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
