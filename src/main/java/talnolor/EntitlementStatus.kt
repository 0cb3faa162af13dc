package talnolor

/** Status of an entitlement as the ticketing backend reports it. */
enum class EntitlementStatus {
    CANCELLED,
    EXPIRED,
    VALID,
    ACTIVE,
}
