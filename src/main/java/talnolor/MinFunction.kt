/*
 * Function reference to MathUtils.min, returning the smaller of two Ints via Math.min.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

public object MinFunction : FunctionReferenceImpl(2, MathUtils::class.java, "min", "min(II)I", 1), Function2<Int, Int, Int> {
    override fun invoke(first: Int, second: Int): Int {
        return Math.min(first, second)
    }
}
