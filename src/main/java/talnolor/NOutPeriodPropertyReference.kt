/*
 * Reads and writes _outPeriod of the PeriodParameters object given at construction.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to PeriodParameters._outPeriod
internal class NOutPeriodPropertyReference(params: PeriodParameters) : MutablePropertyReference0Impl(
    params,
    PeriodParameters::class.java,
    "_outPeriod",
    "get_outPeriod()I",
    0
) {
    override fun get(): Any? = (receiver as PeriodParameters)._outPeriod

    /**
     * Any Number is accepted and truncated by toInt, so 2.9 is stored as 2; a value that is not a
     * Number throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as PeriodParameters)._outPeriod = (value as Number).toInt()
    }
}
