/*
 * Returns a copy of the trip request parameters with an empty directions list.
 */
package talnolor

class ConfigUpdateFunction : Function1<TripRequestParams, TripRequestParams> {
    override fun invoke(p1: TripRequestParams): TripRequestParams {
        return p1.copyWith(directions = emptyList())
    }
}
