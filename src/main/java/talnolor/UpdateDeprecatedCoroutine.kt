package talnolor

class UpdateDeprecatedCoroutine(private val location: Location2, private val context: ActivityContext) {

    /**
     * The stored location and context are reused, always with false.
     */
    suspend fun update() = fetchTicket(location, context, false)
}
