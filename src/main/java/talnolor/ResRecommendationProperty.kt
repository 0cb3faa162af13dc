/*
 * Mutable property reference to the holder's _resRecommendation: get returns the field as is, and
 * set accepts null or a ReservationRecommendation, throwing ClassCastException for any other type.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ResRecommendationProperty(holder: ReservationHolder) : MutablePropertyReference0Impl(
    holder,
    ReservationHolder::class.java,
    "_resRecommendation",
    "get_resRecommendation()Lde/talnolor/hci/model/HCIReservationRecommendation;",
    0
) {
    override fun get(): Any? = (receiver as ReservationHolder)._resRecommendation

    override fun set(value: Any?) {
        (receiver as ReservationHolder)._resRecommendation = value as ReservationRecommendation?
    }
}
