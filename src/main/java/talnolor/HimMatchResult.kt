/*
 * Holds one decoded response through kotlinx.serialization: each property maps a short wire key to
 * a typed list, an optional shared block or a count, and any key missing from the input leaves its
 * property at the default.
 */
package talnolor
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HimMatchResult : ResponsePayload() {
    @SerialName("affOpL")
    var affOperators: List<OperationItem> = emptyList()

    @SerialName("affRegL")
    var affRegions: List<AffRegion> = emptyList()

    @SerialName("affRouteL")
    var affRoutes: List<AffRoute> = emptyList()

    @SerialName("affStL")
    var affStops: List<HciLocation> = emptyList()

    /**
     * Stays null when the input has no "common" key, so readers must check it before use.
     */
    @SerialName("common")
    var commonData: HciCommon? = null

    @SerialName("lineL")
    var lines: List<HimMatchLine> = emptyList()

    @SerialName("matchErrL")
    var matchErrors: List<HimMatchError> = emptyList()

    @SerialName("matchJnyL")
    var matchJourneys: List<HimMatchJourney> = emptyList()

    @SerialName("matchWarnL")
    var matchWarnings: List<HimMatchWarning> = emptyList()

    @SerialName("techMsgL")
    var techMessages: List<String> = emptyList()

    @SerialName("trainNameL")
    var trainNames: List<String> = emptyList()

    /**
     * Both counts are taken as sent; nothing here ties them to the sizes of the lists above.
     */
    @SerialName("numOfHimJrnRes")
    var numOfHimJourneyResults: Int = 0

    @SerialName("numOfRes")
    var numOfResults: Int = 0
}
