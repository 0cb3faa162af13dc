/*
 * Pairs entitlement metadata with optional content whose id must match the metadata id.
 */
package de.talnolor.data.ticketing

/**
 * Represents an entitlement consisting of its EntitlementMeta and optional EntitlementContent.
 */
data class Entitlement(val metadata: EntitlementMeta, val content: EntitlementContent? = null) {
    init {
        if (content?.entitlementId != null && content.entitlementId != metadata.id) {
            throw IllegalArgumentException("EntitlementMeta and its content must have matching ids")
        }
    }
    /**
     * Wraps a raw string as content keyed by the metadata id, so the id check in init always
     * passes.
     */
    constructor(metadata: EntitlementMeta, content: String): this(
        metadata, EntitlementContent(metadata.id, content)
    )
}
