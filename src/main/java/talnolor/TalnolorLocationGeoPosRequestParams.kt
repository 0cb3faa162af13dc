/*
 * Holds immutable parameters for a location search within a search area. Only searchArea has no
 * default; the other fields default to 0, -1, null, false or empty collections. Both secondary
 * constructors take a GeoAreaSelector, pass it on as the LocationSelector, and leave every other
 * field at its default.
 */
package talnolor

import kotlinx.datetime.LocalDateTime

/**
 * Parameter container for TALNOLOR location request in a area.
 * searchArea is required.
 */
data class TalnolorLocationGeoPosRequestParams(
        val searchArea: LocationSelector,
        val locatingType: Int = 0,
        val maxLocations: Int = -1,
        val zoom: Int = -1,
        val date: LocalDateTime? = null,
        val useMasts: Boolean = false,
        val poiCategories: Set<String> = setOf(),
        val poiCategoriesToFilterText: Map<String, String> = mapOf(),
        val poiAttributeFilter: Set<String> = setOf(),
        val stationAttributeFilter: Set<String> = setOf(),
        val stationMetaFilter: Set<String> = setOf(),
        val productMask: ProductMask? = null,
        val graphId: String? = null,
        val subGraphId: String? = null,
        val viewId: String? = null,
        val graphIndex: Int? = null,
        val subGraphIndex: Int? = null,
        val viewIndex: Int? = null
) {

        /**
         * Sets locatingType to 2 and copies only maxLocations. For example, (area, 10) gives
         * locatingType 2, maxLocations 10 and zoom -1.
         */
        constructor(searchArea: GeoAreaSelector, maxLocations: Int) :
                this(searchArea, locatingType = 2, maxLocations = maxLocations)

        // The third argument is accepted but not used
        @Suppress("UNUSED_PARAMETER")
        constructor(searchArea: GeoAreaSelector, locatingType: Int, unusedFlags: Int) :
                this(searchArea, locatingType = locatingType)
}
