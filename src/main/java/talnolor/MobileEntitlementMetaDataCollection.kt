/*
 * Serializable container for an optional list of mobile entitlement metadata, with a fixed serial
 * name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.MobileEntitlementMetaDataCollection")
data class MobileEntitlementMetaDataCollection(
    val metaData: List<MobileEntitlementMetaData>? = null
)
