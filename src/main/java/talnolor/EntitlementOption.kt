package talnolor

import kotlinx.serialization.Serializable

/** An entry of an entitlement's context menu: its label and the page it opens. */
@Serializable
data class EntitlementOption(val label: String? = null, val url: String? = null)
