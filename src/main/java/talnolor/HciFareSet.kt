package talnolor

import kotlinx.serialization.Serializable

/**
 * A fare set of an HCI tariff result (TariffResult.fareSetL, the wire class HCITariffFareSet): its
 * name, description and icon, the sections it runs from and to (by section id or the common stop
 * index), its additional data and its fares (fareL).
 */
@Serializable
class HciFareSet(
    var name: String? = null,
    var desc: String? = null,
    var icoX: Int? = null,
    var fSecId: String? = null,
    var tSecId: String? = null,
    var fStopRefX: Int? = null,
    var tStopRefX: Int? = null,
    var addData: String? = null,
    var fareL: List<HciTariffFare> = emptyList(),
)
