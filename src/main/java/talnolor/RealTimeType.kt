package talnolor

/** How a realtime time compares with the planned one. */
enum class RealTimeType { UNKNOWN, OKAY, EARLY, DELAY }
