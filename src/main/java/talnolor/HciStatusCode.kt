package talnolor

import kotlinx.serialization.Serializable

/** The values of HCITariffStatusCode of the HCI model, under their wire names. */
@Serializable
enum class HciStatusCode {
    NA,
    OFF,
    OK,
    RELOAD
}
