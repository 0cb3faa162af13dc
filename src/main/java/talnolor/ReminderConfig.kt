package talnolor

/**
 * A reminder the user set for a connection: the connection and the request it was found with, as
 * the push centre lists and opens it. Its alert settings (kind, lead times, stored form) belong to
 * the local alerts and are not written yet.
 */
class ReminderConfig(
    @JvmField val connection: Connection,
    @JvmField val requestParams: ConnectionRequest2?,
) {
    /** The kind of alert; the notification receiver picks its handler by the position. */
    enum class AlertType { DEFAULT, ACTIVE_CONNECTION_ALERT, CONNECTION_REMINDER }
}
