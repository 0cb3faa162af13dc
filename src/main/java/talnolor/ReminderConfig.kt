package talnolor

import android.content.Context
import org.json.JSONObject

/**
 * A reminder the user set for a connection: the connection and the request it was found with, as
 * the push centre lists and opens it, and its alert settings (which alarms go off, how many minutes
 * ahead, whether by real-time, silent or vibrating), which the local alerts schedule by and keep in
 * the stored form [serialize] writes.
 */
class ReminderConfig(
    @JvmField val connection: Connection,
    @JvmField val requestParams: ConnectionRequest2?,
) {
    /** The kind of alert; the notification receiver picks its handler by the position. */
    enum class AlertType { DEFAULT, ACTIVE_CONNECTION_ALERT, CONNECTION_REMINDER }

    @JvmField var type: AlertType = AlertType.DEFAULT

    /** The first alarm before a journey section's departure. */
    @JvmField var leadEnabled: Boolean = false
    @JvmField var leadMinutes: Int = 0
    @JvmField var realtimeLead: Boolean = false

    /** A second alarm before a journey section's departure (also the walk's start, see [departureEnabled]). */
    @JvmField var secondEnabled: Boolean = false
    @JvmField var secondMinutes: Int = 0
    @JvmField var realtimeSecond: Boolean = false

    /** An alarm before the arrival of a section that a change follows. */
    @JvmField var delayEnabled: Boolean = false
    @JvmField var delayMinutes: Int = 0

    /** An alarm before the arrival of the last journey section. */
    @JvmField var arrivalEnabled: Boolean = false
    @JvmField var arrivalMinutes: Int = 0
    @JvmField var realtimeArrival: Boolean = false

    /** An alarm before the departure of a connection that starts with a walk. */
    @JvmField var departureEnabled: Boolean = false

    /** The check-out reminder, minutes before the departure. */
    @JvmField var checkOutEnabled: Boolean = false
    @JvmField var checkOutMinutes: Int = 0

    /** No alarms at all for a connection with a cancelled departure or arrival. */
    @JvmField var skipCancelled: Boolean = false
    @JvmField var silent: Boolean = false
    @JvmField var vibrate: Boolean = false

    /** The reminder of a stored connection with the settings [serialize] wrote. */
    constructor(connection: Connection, requestParams: ConnectionRequest2?, settings: String) : this(connection, requestParams) {
        val json = JSONObject(settings)
        type = AlertType.valueOf(json.optString("type", AlertType.DEFAULT.name))
        leadEnabled = json.optBoolean("leadEnabled")
        leadMinutes = json.optInt("leadMinutes")
        realtimeLead = json.optBoolean("realtimeLead")
        secondEnabled = json.optBoolean("secondEnabled")
        secondMinutes = json.optInt("secondMinutes")
        realtimeSecond = json.optBoolean("realtimeSecond")
        delayEnabled = json.optBoolean("delayEnabled")
        delayMinutes = json.optInt("delayMinutes")
        arrivalEnabled = json.optBoolean("arrivalEnabled")
        arrivalMinutes = json.optInt("arrivalMinutes")
        realtimeArrival = json.optBoolean("realtimeArrival")
        departureEnabled = json.optBoolean("departureEnabled")
        checkOutEnabled = json.optBoolean("checkOutEnabled")
        checkOutMinutes = json.optInt("checkOutMinutes")
        skipCancelled = json.optBoolean("skipCancelled")
        silent = json.optBoolean("silent")
        vibrate = json.optBoolean("vibrate")
    }

    /** The settings in the stored form the three-argument constructor reads (the connection and request are stored apart). */
    fun serialize(): String = JSONObject()
        .put("type", type.name)
        .put("leadEnabled", leadEnabled).put("leadMinutes", leadMinutes).put("realtimeLead", realtimeLead)
        .put("secondEnabled", secondEnabled).put("secondMinutes", secondMinutes).put("realtimeSecond", realtimeSecond)
        .put("delayEnabled", delayEnabled).put("delayMinutes", delayMinutes)
        .put("arrivalEnabled", arrivalEnabled).put("arrivalMinutes", arrivalMinutes).put("realtimeArrival", realtimeArrival)
        .put("departureEnabled", departureEnabled)
        .put("checkOutEnabled", checkOutEnabled).put("checkOutMinutes", checkOutMinutes)
        .put("skipCancelled", skipCancelled).put("silent", silent).put("vibrate", vibrate)
        .toString()

    companion object {
        /**
         * A new reminder of the given kind for the connection and the request it was found with;
         * its alert settings start at their defaults, as no file tells others.
         */
        @JvmStatic
        fun create(context: Context, connection: Connection, requestParams: ConnectionRequest2?, type: AlertType): ReminderConfig =
            ReminderConfig(connection, requestParams).also { it.type = type }
    }
}

/** A section that a one-section connection is reminded of: a ride (a connection of one walk gets no reminder). */
fun ConSection.qualifiesForReminder(): Boolean = hasJourney
