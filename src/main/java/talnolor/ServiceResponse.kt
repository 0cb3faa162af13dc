package talnolor

import de.talnolor.hci.model.HCICoreError
import kotlinx.serialization.Serializable

object HciCoreErrorSerializer : HciEnumSerializer<HCICoreError>(HCICoreError::class.java)

/** The status of a whole HCI answer (OK unless the server failed before any service ran). */
typealias ServiceStatus = @Serializable(with = HciCoreErrorSerializer::class) HCICoreError

/**
 * The answer of the HCI server to one HciRequest: one result frame per service request.
 */
@Serializable
class ServiceResponse(
    var svcResL: List<@Serializable(with = ServiceResultFrameSerializer::class) ServiceResultFrame> = emptyList(),
    var err: ServiceStatus = HCICoreError.OK,
    var errTxt: String? = null,
    var id: String? = null,
    var lang: String? = null,
    var ver: String? = null,
    @kotlinx.serialization.SerialName("cInfo")
    var versionInfo: HciVersionInfo? = null,
) {
    /** The result frames under the names the trip search service reads them by. */
    val entries: List<ServiceResultFrame> get() = svcResL
    val results: List<ServiceResultFrame> get() = svcResL
}
