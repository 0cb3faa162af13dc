package talnolor

class UpdateDeprecatedCoroutine(private val location: Location, private val context: ActivityContext) {

    /**
     * The stored location and context are reused, always with false.
     */
    suspend fun update() = fetchTicket(location, context, null, false)
}
