/*
 * A yw1 subclass over Boolean whose a() returns 9, whose b reads constraints.e from a WorkSpec,
 * and whose c negates its value.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class hwb(tracker: bx1) : yw1<Boolean>(tracker) {
    @JvmField
    val b: Int = 9

    override fun a(): Int {
        return b
    }

    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.e
    }

    override fun c(value: Boolean): Boolean {
        return !value
    }
}
