package de.talnolor.data

import talnolor.DateTime
import kotlinx.serialization.Serializable

/**
 * A push subscription (abo) on the push server: the settings every kind shares. The kinds are
 * [ConnectionPushAbo], [IntervalPushAbo], [JourneyPushAbo] and [LinePushAbo]; the push database
 * stores these fields in the same columns for each kind.
 */
@Serializable
sealed class PushAbo {

    /** The subscription id the push server gave it, empty before it is created there. */
    abstract var id: String

    var status: Status = Status.NONE

    /** Monday to Sunday; none selected means the abo runs once. */
    var selectedWeekdays: BooleanArray = BooleanArray(7)

    var partDescription: String? = null

    var monitorFlags: List<String>? = null

    var endDate: DateTime? = null

    var subscribedChannelIds: MutableList<String> = ArrayList()
        set(value) {
            field = ArrayList(value)
        }

    var noSound: Boolean = false

    /** The abo sends no message until this time. */
    var pauseLimit: DateTime? = null

    var notifyDepartureWithoutRTMin: Int = 0

    var notifyLeadTime: Int = 0

    var notifyInitialDelay: Int = 0

    open val startLocationName: String?
        get() = null

    open val destinationLocationName: String?
        get() = null

    /** True when at least one weekday is selected, so the abo repeats. */
    val isRepetitionSet: Boolean
        get() = selectedWeekdays.any { it }

    abstract fun createCopy(): PushAbo

    /**
     * Adds the comma separated flags that are not set yet.
     */
    fun addMonitorFlags(flags: String?) {
        if (flags.isNullOrEmpty()) return
        val list = ArrayList(monitorFlags ?: emptyList())
        for (flag in flags.split(",")) {
            if (flag.isNotEmpty() && flag !in list) list.add(flag)
        }
        monitorFlags = list
    }

    /**
     * True when each of the comma separated flags is set.
     */
    fun areAllMonitorFlagsSet(flags: String): Boolean {
        val set = monitorFlags ?: return false
        return flags.split(",").filter { it.isNotEmpty() }.all { it in set }
    }

    /**
     * Copies the shared settings (not the id) to the given abo.
     */
    open fun copyFieldsTo(other: PushAbo) {
        other.status = status
        other.selectedWeekdays = selectedWeekdays.copyOf()
        other.partDescription = partDescription
        other.monitorFlags = monitorFlags?.let { ArrayList(it) }
        other.endDate = endDate?.let { DateTime(it) }
        other.subscribedChannelIds = ArrayList(subscribedChannelIds)
        other.noSound = noSound
        other.pauseLimit = pauseLimit?.let { DateTime(it) }
        other.notifyDepartureWithoutRTMin = notifyDepartureWithoutRTMin
        other.notifyLeadTime = notifyLeadTime
        other.notifyInitialDelay = notifyInitialDelay
    }

    enum class Status {
        NONE,
        ACTIVE,
        DEACTIVATED_BY_USER,
        END_OF_MONITORING,
        EXPIRED,
        INVALID,
        MONITORING,
        NOT_MATCHING,
        SNOOZED_TODAY,
    }

    companion object {
        /** Intent extra with the subscription id of a push message. */
        const val INTENT_EXTRA_SID = "sid"
    }
}
