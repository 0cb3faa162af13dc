package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The provider of an entitlement in the sales platform's entitlement list. */
@Serializable
@SerialName("de.talnolor.spf.service.MobileProvider")
data class MobileProvider(val name: String? = null)
