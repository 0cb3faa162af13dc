package talnolor

/** When a connection result was last updated from the server. */
typealias UpdateTimestamp = kotlinx.datetime.Instant
