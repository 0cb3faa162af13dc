/*
 * Read-only location match parameters with value equality over all eight constructor fields, plus
 * a data-class style copy. Optional filters default to null and maxLocations and role default to
 * -1, so @JvmOverloads gives Java callers shorter constructors. equals, hashCode and toString all
 * walk the fields in constructor order.
 */
package talnolor

/**
 * Holds the parameters of a location match request. It also implements equals and hashCode, so requests can be
 * compared.
 */

class LocationMatchRequest @JvmOverloads constructor(
    val location: Location,
    val attributeFilter: String? = null,
    val typeFilter: String? = null,
    val maxLocations: Int = -1,
    val perimeterFilterCoordinate: GeoPoint? = null,
    val perimeterFilterCoordinateAccuracy: Int? = null,
    val role: Int = -1,
    val productMask: ProductMask? = null
) {
    /** A copy with the given fields changed, as a data class makes it. */
    fun copy(
        location: Location = this.location,
        attributeFilter: String? = this.attributeFilter,
        typeFilter: String? = this.typeFilter,
        maxLocations: Int = this.maxLocations,
        perimeterFilterCoordinate: GeoPoint? = this.perimeterFilterCoordinate,
        perimeterFilterCoordinateAccuracy: Int? = this.perimeterFilterCoordinateAccuracy,
        role: Int = this.role,
        productMask: ProductMask? = this.productMask
    ) = LocationMatchRequest(
        location, attributeFilter, typeFilter, maxLocations, perimeterFilterCoordinate, perimeterFilterCoordinateAccuracy, role, productMask
    )

    /**
     * The reference check is a shortcut; after it every field is compared with ==, which calls
     * equals and counts two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationMatchRequest) return false

        if (location != other.location) return false
        if (attributeFilter != other.attributeFilter) return false
        if (typeFilter != other.typeFilter) return false
        if (maxLocations != other.maxLocations) return false
        if (perimeterFilterCoordinate != other.perimeterFilterCoordinate) return false
        if (perimeterFilterCoordinateAccuracy != other.perimeterFilterCoordinateAccuracy) return false
        if (role != other.role) return false
        if (productMask != other.productMask) return false

        return true
    }

    /**
     * Field hashes are folded with the multiply-by-31 scheme; null fields add 0 and the Int fields
     * add their raw value, e.g. maxLocations -1 adds -1 at its step.
     */
    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + (attributeFilter?.hashCode() ?: 0)
        result = 31 * result + (typeFilter?.hashCode() ?: 0)
        result = 31 * result + maxLocations
        result = 31 * result + (perimeterFilterCoordinate?.hashCode() ?: 0)
        result = 31 * result + (perimeterFilterCoordinateAccuracy?.hashCode() ?: 0)
        result = 31 * result + role
        // The product mask adds its mValue's hash rather than the mask object's own hashCode; a
        // null mask or null mValue adds 0.
        result = 31 * result + (productMask?.mValue?.hashCode() ?: 0)
        return result
    }

    /**
     * The label printed before the parentheses is the fixed text below, not the class name.
     */
    override fun toString(): String {
        return "TalnolorLocationMatchRequestParams(" +
                "location=$location, " +
                "attributeFilter=$attributeFilter, " +
                "typeFilter=$typeFilter, " +
                "maxLocations=$maxLocations, " +
                "perimeterFilterCoordinate=$perimeterFilterCoordinate, " +
                "perimeterFilterCoordinateAccuracy=$perimeterFilterCoordinateAccuracy, " +
                "role=$role, " +
                "productMask=$productMask)"
    }

}
