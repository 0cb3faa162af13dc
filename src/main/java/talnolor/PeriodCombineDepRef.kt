/*
 * Bound, mutable property reference to a TripSearchRequest's periodCombineDep flag. get reads the
 * flag from the bound receiver, and set writes the given value back to it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PeriodCombineDepRef(request: TripSearchRequest) : MutablePropertyReference0Impl(
    request
, TripSearchRequest::class.java, "_periodCombineDep", "get_periodCombineDep()Z", 0) {
    override fun get(): Any? {
        return (receiver as TripSearchRequest).periodCombineDep
    }

    /**
     * The value is cast to Boolean, so a null or non-Boolean value throws ClassCastException and
     * the flag is left unchanged.
     */
    override fun set(value: Any?) {
        (receiver as TripSearchRequest).periodCombineDep=value as Boolean
    }
}
