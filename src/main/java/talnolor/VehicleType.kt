package talnolor

import kotlinx.serialization.Serializable

/** The values of HCILocationMCPType of the HCI model, under their wire names. */
@Serializable
enum class VehicleType {
    A,
    P,
    U,
    V
}
