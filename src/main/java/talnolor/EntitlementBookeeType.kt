package talnolor

/** What an entitlement was booked for: a ticket or subscription, or a vehicle booking. */
enum class EntitlementBookeeType {
    TICKET,
    SCOOTER,
    SUBSCRIPTION,
    CAR,
    BIKE,
    TAXI,
    MOPED,
    UNKNOWN,
}
