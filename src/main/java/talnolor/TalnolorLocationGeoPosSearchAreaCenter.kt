/*
 * Pairs a location with a maximum radius as a LocationSelector whose equality and hash cover both
 * values.
 */
package talnolor

/**
 * Search area around a [location], limited by [maxRadius].
 */
class TalnolorLocationGeoPosSearchAreaCenter(
        val maxRadius: Int,
        val location: Location
) : LocationSelector {
    /**
     * Defaults maxRadius to 0.
     */
    constructor(location: Location) : this(0, location)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TalnolorLocationGeoPosSearchAreaCenter) {
            return false
        }
        if (location != other.location) {
            return false
        }
        return maxRadius == other.maxRadius
    }

    /**
     * A location hash of 2 with radius 5 gives 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int = location.hashCode() * 31 + maxRadius.hashCode()

    override fun toString(): String =
        "TalnolorLocationGeoPosSearchAreaCenter(location=$location, maxRadius=$maxRadius)"
}
