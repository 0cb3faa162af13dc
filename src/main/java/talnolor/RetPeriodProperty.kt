/*
 * Exposes BestPriceSearchRequest's _retPeriod as a bound mutable property reference that reads and
 * writes the field on the given receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPeriodProperty(receiver: BestPriceSearchRequest) : MutablePropertyReference0Impl(
    receiver,
    BestPriceSearchRequest::class.java, "_retPeriod", "get_retPeriod()I", 0
) {

    override fun get(): Int {
        return (this.receiver as BestPriceSearchRequest)._retPeriod
    }

    /**
     * Accepts any Number and converts it with toInt, so 3.7 becomes 3; a non-number throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as BestPriceSearchRequest)._retPeriod = (value as Number).toInt()
    }
}
