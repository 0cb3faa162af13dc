/*
 * Holds a push subscription that watches a connection request over a time window. The window's
 * begin is the request time in reqParams and its length is its interval minutes. The begin and end
 * setters rebuild reqParams through its Builder, keeping one edge fixed and clamping the length
 * between caller-given limits. Equality and hashing use only the request and the barrier-free
 * context string, not the id or the base-class state.
 */
package de.talnolor.data

import talnolor.ConnectionRequest2
import talnolor.ConnectionRequestSerializer
import talnolor.DateTime
import talnolor.DateTimeFormats
import java.util.Calendar
import kotlinx.serialization.Serializable

@Serializable
data class IntervalPushAbo
@JvmOverloads constructor(
    @Serializable(with = ConnectionRequestSerializer::class)
    override var reqParams: ConnectionRequest2,
    override val baimCtxRecon: String? = null
) : PushAbo(), BarrierfreeRequestHolder {

    // Starts empty and is not part of equals or hashCode, so subscriptions differing only by id
    // compare equal.
    override var id: String = ""

    override fun createCopy(): PushAbo {
        // The request is copied before copyFieldsTo carries over the base-class state.
        val copy = IntervalPushAbo(reqParams.copy(), baimCtxRecon)
        copyFieldsTo(copy)
        return copy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntervalPushAbo) return false

        return reqParams == other.reqParams && baimCtxRecon == other.baimCtxRecon
    }

    override fun hashCode(): Int {
        var result = reqParams.hashCodeFor(0)
        result = 31 * result + (baimCtxRecon?.hashCode() ?: 0)
        return result
    }

    override val startLocationName: String? get() {
        val start = reqParams.start ?: return null
        return start.name
    }

    override val destinationLocationName: String? get() {
        val dest = reqParams.destination ?: return null
        return dest.name
    }

    val intervalBegin: DateTime
        get() {
            // The interval starts at reqParams.date and lasts reqParams.intervalMinutes minutes. Both
            // getters throw if the date is null.
            return DateTimeFormats.toCalendar(reqParams.requestTime!!)
        }

    val intervalEnd: DateTime
        get() {
            // The end is the begin plus the interval length. For example, a begin of 08:00 with 90
            // minutes gives 09:30.
            val date = DateTimeFormats.toCalendar(reqParams.requestTime!!)
            date.add(reqParams.intervalMinutes)
            return date
        }

    fun setIntervalBegin(begin: DateTime, maxIntervalMinutes: Int, minIntervalMinutes: Int) {
        // Starts from the current end and moves it onto begin's calendar day, keeping its time of
        // day.
        val date = DateTimeFormats.toCalendar(reqParams.requestTime!!)
        date.add(reqParams.intervalMinutes)
        date.set(Calendar.YEAR, begin.get(Calendar.YEAR))
        date.set(Calendar.MONTH, begin.get(Calendar.MONTH))
        date.set(Calendar.DAY_OF_MONTH, begin.get(Calendar.DAY_OF_MONTH))

        // correct date if begin-date is after endInterval-date
        if (date.compareWith(begin.dateTime, false) < 0) {
            // If the moved end falls before the new begin, it is pushed to the next day. For
            // example, a begin of 22:00 and an end of 00:30 give a length of 150.
            date.dateTime = date.dateTime.plusHours(24)
        }

        // keep the interval within the given minimum and maximum
        var intervalMinutes = maxIntervalMinutes
        // Gaps above the maximum become the maximum, gaps below the minimum become the minimum,
        // and any gap in between is kept as is.
        if (date.difference(begin) <= intervalMinutes) {
            intervalMinutes = if (date.difference(begin) >= minIntervalMinutes) date.difference(begin).toInt() else minIntervalMinutes
        }

        // Only the begin is stored. The old end survives only when its gap to the begin lay within
        // the limits.
        reqParams = ConnectionRequest2.Builder(reqParams).apply {
            setRequestTime(begin.toLocalDateTime())
            this.intervalMinutes = intervalMinutes
        }.build()
    }

    fun setIntervalEnd(end: DateTime, maxIntervalMinutes: Int, minIntervalMinutes: Int) {
        // Mirrors setIntervalBegin: the current begin's time of day is placed on end's calendar
        // day.
        val date = DateTimeFormats.toCalendar(reqParams.requestTime!!)
        date.set(Calendar.YEAR, end.get(Calendar.YEAR))
        date.set(Calendar.MONTH, end.get(Calendar.MONTH))
        date.set(Calendar.DAY_OF_MONTH, end.get(Calendar.DAY_OF_MONTH))

        // correct date if endInterval smaller begintime;
        if (end.compareWith(date.dateTime, false) < 0) {
            // A begin that falls after the end is moved back one day.
            date.dateTime = date.dateTime.plusHours(-24)
        }

        // keep the interval within the given minimum and maximum
        var intervalMinutes = maxIntervalMinutes
        if (end.difference(date) <= intervalMinutes) {
            intervalMinutes = if (end.difference(date) >= minIntervalMinutes) end.difference(date).toInt() else minIntervalMinutes
        }

        // The begin lies the kept interval before the end.
        val originalBegin = DateTime(end).apply {
            add(-intervalMinutes)
        }

        reqParams = ConnectionRequest2.Builder(reqParams).apply {
            setRequestTime(originalBegin.toLocalDateTime())
            this.intervalMinutes = intervalMinutes
        }.build()
    }

    /**
     * Set the request params and mark them as interval push request.
     *
     * @param reqParams the new request parameters for this push notification.
     */
    fun setRequestParams(reqParams: ConnectionRequest2) {
        // Forces the request type to INTERVAL_PUSH. Assigning reqParams directly or through the
        // constructor leaves the type as passed.
        this.reqParams = ConnectionRequest2.Builder(reqParams).apply { requestType = ConnectionRequest2.RequestMode.INTERVAL_PUSH }.build()
    }

    override fun setBaimEnabled(useBanner: Boolean) {
        super.setBaimEnabled(useBanner)
    }
}
