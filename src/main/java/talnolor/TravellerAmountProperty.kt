/*
 * Property reference to the traveller count on ReiseplanStorageData, so it can be read and written
 * through a generic mutable property object.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TravellerAmountProperty(storageData: ReiseplanStorageData) :
    MutablePropertyReference0Impl(
        storageData,
        ReiseplanStorageData::class.java,
        "_vr_amount_travellers",
        "get_vr_amount_travellers()I",
        0
    ) {
    override fun get() = (receiver as ReiseplanStorageData).vr_amount_travellers
    /**
     * value must be a non-null Int; null or another type throws.
     */
    override fun set(value: Any?) {
        (receiver as ReiseplanStorageData).vr_amount_travellers = value as Int
    }
}
