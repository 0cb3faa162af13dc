package talnolor

import kotlinx.serialization.Serializable

/**
 * A trip search option of the options configuration, as the request options set it on a trip
 * search: the journey filters and child options it adds while it is selected, the value it
 * applies for only ([requiredValue]), the placeholder in them that the selected value replaces
 * ([template]) and whether its value is the stored one ([persisted]) rather than the default.
 */
@Serializable
class OptionHandler(
    val persisted: Boolean = false,
    val requiredValue: String? = null,
    val template: String? = null,
    val filters: List<JourneyFilter> = emptyList(),
    val childOptions: List<FilterOption> = emptyList(),
)

/** The option under the name the client factory's trip search options give it. */
typealias TripSearchOption = OptionHandler
