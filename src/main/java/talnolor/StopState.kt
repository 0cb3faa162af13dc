package talnolor

/** Where the vehicle stands relative to a stop of a section's stop list. */
enum class StopState { PASSED, CURRENT, APPROACHING, FUTURE }
