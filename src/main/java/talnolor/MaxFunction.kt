/*
 * Function reference to MathUtils.max, returning the larger of two Ints via Math.max.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

public object MaxFunction : FunctionReferenceImpl(2, MathUtils::class.java, "max", "max(II)I", 1), Function2<Int, Int, Int> {
    override fun invoke(first: Int, second: Int): Int {
        return Math.max(first, second)
    }
}
