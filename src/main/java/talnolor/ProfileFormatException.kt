package talnolor

/** A stored request profile that can't be read or written as JSON. */
class ProfileFormatException(message: String, cause: Throwable) : RuntimeException(message, cause)
