/*
 * Orders semantics nodes by their TraversalIndex as floats, using a supplied default when the
 * property is absent.
 */
package talnolor

import kotlin.Function2

object FloatValueComparator2 : Function2<SemanticsNode, SemanticsNode, Int> {
    override fun invoke(n1: SemanticsNode, n2: SemanticsNode): Int {
        val f1 = n1.config.getOrElse(SemanticsProperties.TraversalIndex, FloatZeroProvider.instance).toFloat()
        val f2 = n2.config.getOrElse(SemanticsProperties.TraversalIndex, ZeroFloatLambda.INSTANCE).toFloat()
        // Float.compareTo puts NaN last and -0.0 before 0.0.
        return f1.compareTo(f2)
    }
}
