/*
 * Returns the given location. If that is null and the event's settings are enabled, it builds one
 * from the event's position with 0L. Otherwise it returns null.
 */
package talnolor

class LocationFallbackSupplier(
    private val location: LocationValue?,
    private val fragment: JourneyEvent
) : () -> LocationValue? {

    override fun invoke(): LocationValue? {
        var result = location
        if (result == null) {
            result = fragment.takeIf { it.settings().enabled }
                ?.let { LocationValueFactory.create(0L, LocationConverter.convert(it.position)) }
        }
        return result
    }
}
