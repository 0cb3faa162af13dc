/*
 * Exposes the _bestPrice field of one TariffDaySegment as a mutable property reference whose get
 * and set act on that segment.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BestPriceProperty(segment: TariffDaySegment) : MutablePropertyReference0Impl(
    segment,
    TariffDaySegment::class.java,
    "_bestPrice",
    "get_bestPrice()Lde/talnolor/hci/model/HCITariffPrice;",
    0
) {
    override fun get(): Any? = (receiver as TariffDaySegment)._bestPrice

    /**
     * The cast throws ClassCastException for any non-null value that is not an HCITariffPrice.
     */
    override fun set(value: Any?) {
        (receiver as TariffDaySegment)._bestPrice = value as HCITariffPrice?
    }
}
