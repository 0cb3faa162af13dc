/*
 * Picks a stop's real-time platform when a platform change is flagged, otherwise the planned
 * platform, and reads the current thread's state snapshot value.
 */
package talnolor

fun Stop.selectPrimaryStatus(): Platform? =
        rtArrivalPlatform.takeIf { hasArrivalPlatformChange } ?: arrivalPlatform

fun Stop.selectSecondaryStatus(): Platform? =
        rtDeparturePlatform.takeIf { hasDeparturePlatformChange } ?: departurePlatform

class CurrentStateSupplier : ValueSupplier {
    override fun get(): Any? = (ThreadState.current.get() as StateSnapshot).value()
}
