package talnolor

/** How a [Message] is shown. */
enum class MessageStyle { UNKNOWN, INFO, CRITICAL, ANNOUNCEMENT }
