/*
 * Serializable booking-vehicle model whose properties map to short serial names; any field absent
 * from the input keeps its empty or null default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingVehicle")
class BookingVehicle {
    @SerialName("VNV")
    var vehicles: List<Vehicle> = emptyList()

    @SerialName("VCO")
    var vehicleCode: String? = null

    @SerialName("VEN")
    var vehicleName: String? = null

    @SerialName("VEX")
    var vehicleExtra: String? = null
}
