/*
 * Reference to an owner's _resState field, reading and writing it through the generic get and set
 * of a mutable property reference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReservationStateProperty(owner: ReservationStateOwner): MutablePropertyReference0Impl(owner, ReservationStateOwner::class.java, "_resState", "get_resState()Lde/talnolor/hci/model/HCIReservationState;", 0) {
    public override operator fun `get`(): Any? {
        return (receiver as ReservationStateOwner)._resState
    }

    /**
     * Values that are not HCIReservationState, null included, fail the cast.
     */
    open override operator fun `set`(value: Any?) {
        (receiver as ReservationStateOwner)._resState = value as HCIReservationState
    }
}
