package talnolor

/**
 * The journey the user took as "my train"; the main activity clears it when it is created.
 */
object JourneyHolder {
    @JvmField
    var journey: Journey? = null

    var current: Journey?
        get() = journey
        set(value) {
            journey = value
        }

    val currentJourney: Journey?
        get() = journey
}
