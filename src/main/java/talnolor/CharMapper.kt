/*
 * Provides shared one-argument lambdas picked by variant. Variant 0 tests a Char with
 * CharChecks.isDigitChar, and every other variant ignores its argument and returns UnitValue.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class CharMapper(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), Func1 {

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> CharChecks.isDigitChar(p1 as Char)
            else -> UnitValue.INSTANCE
        }
    }

    companion object {
        @JvmField
        val CHAR_CHECK = CharMapper(1, 0)

        @JvmField
        val NO_OP = CharMapper(1, 1)
    }
}
