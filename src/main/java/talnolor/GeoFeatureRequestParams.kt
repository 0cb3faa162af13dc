/*
 * Wraps a search bounding box as request parameters, with equality, hash and string form covering
 * both it and maxLocations.
 */
package talnolor

class GeoFeatureRequestParams(
    val searchArea: TalnolorSearchAreaBoundingBox,
) {
    /**
     * Fixed at -1 with no constructor parameter, so it is the same for every instance.
     */
    val maxLocations: Int = -1
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoFeatureRequestParams) return false
        if (searchArea != other.searchArea) return false
        return maxLocations == other.maxLocations
    }

    override fun hashCode(): Int {
        var result = searchArea.hashCode()
        result = 31 * result + maxLocations.hashCode()
        return result
    }

    override fun toString(): String {
        return "TalnolorGeoFeatureRequestParams(" +
                "searchArea=$searchArea, maxLocations=$maxLocations)"
    }
}
