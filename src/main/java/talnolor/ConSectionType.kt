package talnolor

/** Kind of a [ConSection]; walk, bike and car-like kinds are individual transport. */
enum class ConSectionType {
    JOURNEY, TRANSFER, WALK, DEVIATION, BIKE, KISSRIDE, PARKRIDE, TAXI, TETA, CHECKIN, CHECKOUT, UNKNOWN
}
