package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The sales platform's entitlement list request: the mobility providers whose entitlements are listed. */
@Serializable
@SerialName("de.talnolor.spf.service.EntitlementListRequest")
data class EntitlementListRequest(val networkIds: List<String>? = null)
