package talnolor

import kotlinx.serialization.Serializable

/** The values of HCILocationMCPOccupancyType of the HCI model, under their wire names. */
@Serializable
enum class Occupancy {
    A,
    E,
    N,
    U
}
