/*
 * Two actions in one function chosen by kind: 0 dismisses a BookingDialog, any other kind clears
 * and refreshes a ResettableController, returning true.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class DelegatingLambda2(private val kind: Int, private val target: Any) :
        Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        return if (kind == 0) {
            (target as BookingDialog).dismiss()
            Unit
        } else {
            (target as ResettableController).pending = null
            ResettableController.refresh(target)
            true
        }
    }
}
