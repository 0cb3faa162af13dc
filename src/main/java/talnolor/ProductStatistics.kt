/*
 * Serializable product statistics whose three journey counts and on-time percentage default to -1
 * when absent. JsonNames lets short input keys such as jCnt, pOnt or himStyle decode into the
 * longer property names.
 */
package talnolor

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ProductStatistics(
    @JsonNames(names = ["jCnt"]) val totalJourneyCount: Int = -1,
    @JsonNames(names = ["jOnt"]) val ontimeJourneyCount: Int = -1,
    @JsonNames(names = ["jCncl"]) val cancelledJourneyCount: Int = -1,
    @JsonNames(names = ["pOnt"]) val onTimePercentage: Int = -1,
    val himText: String? = null,
    val rtText: String? = null,
    @JsonNames(names = ["himStyle"]) val himIcon: Icon? = null,
    @JsonNames(names = ["rtStyle"]) val rtIcon: Icon? = null,
)
