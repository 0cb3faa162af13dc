package talnolor

/**
 * The station finder's details load: the picked location looked up again through the location
 * service's details (its id and coordinates as the server knows them); null when the lookup fails.
 */
class StationDetailsTask(screen: LocationSearchScreen, private val location: Location) : () -> Location? {
    private val context = screen.requireContext().applicationContext

    override fun invoke(): Location? = runCatching { ContextHolder.locate(location, context) }.getOrNull()
}
