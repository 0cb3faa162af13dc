/*
 * Exposes ReiseplanStorageData's vh_amount_travellers as a mutable property reference; get returns
 * it boxed, and set takes any Number and stores it truncated by toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AmountTravellersProperty(receiver: ReiseplanStorageData) : MutablePropertyReference0Impl(
    receiver,
    ReiseplanStorageData::class.java,
    "_vh_amount_travellers",
    "get_vh_amount_travellers()I",
    0
) {

    override fun get(): Any? {
        return (receiver as ReiseplanStorageData).vh_amount_travellers
    }

    override fun set(value: Any?) {
        (receiver as ReiseplanStorageData).vh_amount_travellers = (value as Number).toInt()
    }
}
