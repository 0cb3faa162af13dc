/*
 * Function taking a FloatArrayHolder that reads its values and discards them; callers share the
 * single INSTANCE.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class FloatArrayConsumer(arity: Int) : Lambda<Unit>(arity), Function1<FloatArrayHolder, Unit> {
    override fun invoke(it: FloatArrayHolder) {
        it.values
    }

    companion object {
        @JvmField
        val INSTANCE: FloatArrayConsumer = FloatArrayConsumer(1)
    }
}
