package de.talnolor.data.ticketing

import kotlinx.serialization.Serializable

/**
 * Serializable data class for entitlement content.
 */
@Serializable
data class EntitlementContent(val entitlementId: String, val value: String)
