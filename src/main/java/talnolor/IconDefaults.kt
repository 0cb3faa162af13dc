/*
 * Holds a packed 48 by 48 size and a fixed local whose supplier always returns true.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object IconDefaults  {
    val IconSize: Long = DpSizes.pack(48f, 48f)

    object TrueSupplier : Lambda<Boolean>(0), Function0<Boolean> {
        override fun invoke(): Boolean {
            return true
        }
    }

    val VisibleByDefault = FixedValueLocal(TrueSupplier)
}
