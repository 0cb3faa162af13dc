/*
 * Serializable model of booking-state properties where every field is optional and defaults to
 * null, so missing JSON keys decode as null. startTime and endTime are read from the startedAt and
 * endedAt keys. Equality, hashing and toString are written by hand over the same eleven fields, so
 * a field added to one must be added to all three to keep equal objects hashing alike.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TierBookingStateProperties() : BaseModel() {
    val batteryLevel: Int? = null
    /**
     * The JSON key is startedAt, so renaming this Kotlin property leaves the serialized form
     * unchanged.
     */
    @SerialName("startedAt")
    val startTime: String? = null
    @SerialName("endedAt")
    val endTime: String? = null
    val providedReferenceIds: ProviderReferenceIds? = null
    val bookee: Bookee? = null
    /**
     * Overrides usage from BaseModel, so this class's own value takes part in equality and hashing
     * here.
     */
    override val usage: Usage? = null
    val vehicleCode: Int? = null
    val licensePlate: String? = null
    val rentalId: String? = null
    val startLocation: Location3? = null
    val endLocation: Location3? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // Fields are compared with ==, so two nulls match and nested models compare through their
        // own equals.
        if (other is TierBookingStateProperties) {
            val properties = other
            if (batteryLevel != properties.batteryLevel) { return false }
            if (startTime != properties.startTime) { return false }
            if (endTime != properties.endTime) { return false }
            if (providedReferenceIds != properties.providedReferenceIds) { return false }
            if (bookee != properties.bookee) { return false }
            if (usage != properties.usage) { return false }
            if (vehicleCode != properties.vehicleCode) { return false }
            if (licensePlate != properties.licensePlate) { return false }
            if (rentalId != properties.rentalId) { return false }
            if (startLocation != properties.startLocation) { return false }
            if (endLocation != properties.endLocation) { return false }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next field's hash, with 0 for
        // null. For example, if only startTime is set with hash 5, the value is 5 after the second
        // line, then becomes 5*31^9 after the nine remaining null fields, wrapping on Int
        // overflow.
        var batteryLevelHashCode = batteryLevel?.hashCode() ?: 0
        var startTimeHashCode = (batteryLevelHashCode*31) + (startTime?.hashCode() ?: 0)
        var endTimeHashCode = (startTimeHashCode*31) + (endTime?.hashCode() ?: 0)
        var providedReferenceIdsHashCode = (endTimeHashCode*31) + (providedReferenceIds?.hashCode() ?: 0)
        var booleeHashCode = (providedReferenceIdsHashCode*31) + (bookee?.hashCode() ?: 0)
        var usageHashCode = (booleeHashCode*31) + (usage?.hashCode() ?: 0)
        var vehicleCodeHashCode = (usageHashCode*31) + (vehicleCode?.hashCode() ?: 0)
        var licensePlateHashCode = (vehicleCodeHashCode*31) + (licensePlate?.hashCode() ?: 0)
        var rentalIdHashCode = (licensePlateHashCode*31) + (rentalId?.hashCode() ?: 0)
        var startLocationHashCode = (rentalIdHashCode*31) + (startLocation?.hashCode() ?: 0)
        var endLocationHashCode = (startLocationHashCode*31) + (endLocation?.hashCode() ?: 0)
        return endLocationHashCode
    }

    /**
     * Prints property names, so startTime appears under that name rather than its startedAt key.
     */
    override fun toString(): String {
        return "TierBookingStateProperties(batteryLevel=$batteryLevel, startTime=$startTime, endTime=$endTime, providedReferenceIds=$providedReferenceIds, bookee=$bookee, usage=$usage, vehicleCode=$vehicleCode, licensePlate=$licensePlate, rentalId=$rentalId, startLocation=$startLocation, endLocation=$endLocation)"
    }
}
