/*
 * Yields false when the destination is null or empty, or when hasStops is true but the journey has
 * no stops list. Otherwise it yields true.
 */
package talnolor

class SuggestionNamePredicate : Function2<Journey2?, Boolean?, Boolean?> {
    override fun invoke(j: Journey2?, hasStops: Boolean?): Boolean {
        val stops = j?.stops
        val destination = j?.destination
        val needsDestinationCheck = stops == null && hasStops == true
        return !(needsDestinationCheck || destination.isNullOrEmpty())
    }
}
