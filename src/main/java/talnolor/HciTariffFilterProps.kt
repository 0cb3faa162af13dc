package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result: the filter properties of a tariff fare (HciTariffFare.filterProps).
 */
@Serializable
class HciTariffFilterProps
