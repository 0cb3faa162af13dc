/*
 * Each call returns a new ReservationState. Along the way it builds an ExpiryNotice whose time is
 * the current UTC instant moved two fine units ahead in the system zone.
 */
package talnolor

import java.time.Clock

class ReservationExpiryFactory : () -> Any? {

    override operator fun invoke(): Any? {
        val state = ReservationState()
        Moment(Clock.systemUTC().instant()).toString()
        val expiry = Moment(Clock.systemUTC().instant())
        val remaining = expiry.plusUnits(2, TimeUnitKind.fineUnit, TimeZoneInfo.systemDefault()).toString()
        ExpiryNotice(remaining, "Your reservation will expire in:", true)
        LinkedHashMap<Any, Any>()
        val earlier = Moment(Clock.systemUTC().instant())
        earlier.plusUnits(-1, TimeUnitKind.coarseUnit, TimeZoneInfo.systemDefault()).toString()
        return state
    }

}
