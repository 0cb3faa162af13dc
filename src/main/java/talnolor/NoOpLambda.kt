/*
 * A Callback whose invoke only returns UnitValue.INSTANCE; INSTANCE is a shared zero-arity one.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Any>(arity), Callback {
    override fun invoke(): Any = UnitValue.INSTANCE

    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(0)
    }
}
