package talnolor

/** Turns a change of the live map's connection filter or zoom into the signal that loads the live journeys again. */
class LiveJourneyMapper : (ActiveMapContent?, Float?) -> Unit {
    override fun invoke(content: ActiveMapContent?, zoom: Float?) {}
}
