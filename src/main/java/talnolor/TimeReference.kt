/*
 * Closed set of three time-reference kinds; Immediate is a singleton, while each Now is a separate
 * instance.
 */
package talnolor

sealed class TimeReference {
    class Relative(val relativeTo: PlaceholderHolder<JourneyDeparturePlaceholder>) : TimeReference()

    class Now : TimeReference()

    object Immediate : TimeReference()
}
