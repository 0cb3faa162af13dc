/*
 * Holds a push subscription for one connection together with the request that produced it,
 * serialised through kotlinx.serialization with a custom serializer for the request. The
 * overridden read-only properties derive dates, place names and weekday data from connection and
 * reqParams on each access, and return null when the source part is absent. Checksums are captured
 * from the connection once at construction. Equality, hashing and toString cover only the three
 * constructor values.
 */
package de.talnolor.data

import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.ConnectionRequestSerializer
import talnolor.DateTime
import talnolor.DateTimeConversions
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionPushAbo @JvmOverloads constructor(
    var connection: Connection,
    @Serializable(with = ConnectionRequestSerializer::class)
    override var reqParams: ConnectionRequest2,
    override val baimCtxRecon: String? = null,
) : PushAbo(), BarrierfreeRequestHolder, PushAboInterface {

    override var id: String = ""
    var checksum: String?
    var checksumAnyDay: String?
    var isNavigationAbo: Boolean = false

    /**
     * This runs once per construction, so assigning a new connection later leaves both checksums
     * describing the old one.
     */
    init {
        checksum = connection.checksum
        checksumAnyDay = connection.checksumAnyDay
    }

    override val aboStartDate: DateTime?
        get() = reqParams.dateTime?.let { DateTimeConversions.fromDateTime(it) }

    // a subscription read from the push server has no sections until its connection is loaded again
    override val startLocationName: String?
        get() = connection.sections.firstOrNull()?.let { connection.getDepartureLocation().location.name }

    /**
     * Returns null when connection has no sections. Otherwise it returns the arrival location's
     * name, and the last section serves only as a presence check.
     */
    override val destinationLocationName: String?
        get() = connection.sections.lastOrNull()?.let { connection.getArrivalLocation().location.name }

    override val timetableBegin: DateTime?
        get() = connection.operationDays?.periodBegin?.let { DateTimeConversions.fromDate(it) }

    override val timetableEnd: DateTime?
        get() = connection.operationDays?.periodEnd?.let { DateTimeConversions.fromDate(it) }

    override val selectableWeekdaysBitfield: BooleanArray?
        get() = connection.operationDays?.bitfield

    override val operationDaysText: String?
        get() = connection.operationDays?.description

    override fun createCopy(): PushAbo {
        // The copy shares the same connection and reqParams instances, and init re-reads its
        // checksums from that connection. isNavigationAbo is set by hand because the constructor
        // does not take it.
        val pushAbo = ConnectionPushAbo(connection, reqParams, baimCtxRecon)
        pushAbo.isNavigationAbo = isNavigationAbo
        copyFieldsTo(pushAbo)
        return pushAbo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectionPushAbo) {
            return false
        }
        val that = other
        // id, the checksums and isNavigationAbo are left out, so two subscriptions that differ
        // only in those compare equal.
        return connection == that.connection && reqParams == that.reqParams && baimCtxRecon == that.baimCtxRecon
    }

    override fun hashCode(): Int {
        var hash = connection.hashCode()
        // The parts are combined with a multiplier of 31. For example, hashes 5, 7 and 0 give
        // (31*5+7)*31+0 = 5022. A null baimCtxRecon contributes 0 through Kotlin's nullable
        // hashCode.
        hash = 31 * hash + reqParams.hashCodeFor(0)
        hash = 31 * hash + baimCtxRecon.hashCode()
        return hash
    }

    override fun toString(): String {
        val b = StringBuilder()
        b.append("ConnectionPushAbo(")
                .append("connection=")
                .append(connection)
                .append(", ")
                .append("reqParams=")
                .append(reqParams)
                .append(", ")
                .append("baimCtxRecon=")
                .append(baimCtxRecon)
                .append(")")
        return b.toString()
    }

}
