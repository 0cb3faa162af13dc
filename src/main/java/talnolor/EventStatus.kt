package talnolor

/** Realtime state of a connection, section or journey. */
enum class EventStatus { NO_INFO, IN_TIME, TOO_LATE, CANCEL }
