/*
 * Serializable filter options holding an optional language, which is null when omitted.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.MobileEntitlementMetaDataFilterOptions")
data class MobileEntitlementMetaDataFilterOptions(
    val lang: String? = null
)
