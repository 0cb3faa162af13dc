package talnolor

/** The ended usage states of a booking, those isUsageEnded tells apart. */
enum class AbstractValue {
    USAGE_ENDED,
    USAGE_ENDED_AND_PRICE_AVAILABLE
}
