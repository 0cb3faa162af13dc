package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result: the client filter data of a tariff fare (HciTariffFare.cFltrDataL).
 */
@Serializable
class CFilterData
