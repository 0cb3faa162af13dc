/*
 * Holds a serializable record with an identifier, vehicle details such as license plate, battery
 * level and range, and a current location, all nullable.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property defaults to null, input lacking any key still decodes; the serial name
 * fixed here, not the Kotlin package, names the type.
 */
@Serializable
@SerialName("de.talnolor.spf.service.Bookee")
data class Bookee(
    val id: String? = null,
    val name: String? = null,
    val bookeeType: String? = null,
    val licensePlate: String? = null,
    val bookeeTypeDetailed: String? = null,
    val batteryLevel: Int? = null,
    val range: Int? = null,
    val maxSpeed: Double? = null,
    val features: List<String>? = null,
    val lockTypes: List<String>? = null,
    val accessCode: String? = null,
    val currentLocation: Location2? = null
)
