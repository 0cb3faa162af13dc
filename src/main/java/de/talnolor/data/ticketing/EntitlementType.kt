package de.talnolor.data.ticketing

/** How an entitlement's content is shown: as an HTML page or by a ticket library. */
enum class EntitlementType {
    HTML,
    LIB,
}
