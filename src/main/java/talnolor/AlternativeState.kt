package talnolor

/** Whether a connection has, or is, an alternative. */
enum class AlternativeState { UNKNOWN, HAS_ALTERNATIVE, IS_ALTERNATIVE }
