/*
 * Wraps a Connection as a history item that also carries a request, its timestamp, a role bit set
 * and an expired flag. The expired flag and expireTimeMillis are fixed from the departure time
 * when the item is built, and each setter returns the item so calls can be chained.
 */
package de.talnolor.data.history

import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.toEpochMilliseconds
import kotlinx.datetime.TimeZone
import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.TimeConverter
import kotlinx.datetime.Instant
import talnolor.departureTime
import talnolor.systemDefault

class MutableConnectionHistoryItem(key: String, data: Connection) : MutableHistoryItem<Connection>(key, data), ConnectionHistoryItem {
    private var request: ConnectionRequest2? = null
    private var requestTimestamp: Instant? = null
    private var roles: Int = 0

    val expireTimeMillis: Long
    private var expired: Boolean = false

    init {
        // The minutes since departure set the initial flag: 150 minutes after departure gives
        // expired = true, and a missing departure time counts as 0 minutes. expireTimeMillis is
        // the departure plus two hours, or two hours after epoch 0 when there is no departure.
        expireTimeMillis = DateTimeUtils.now().let { refTime ->
            data.departureTime?.let {
                refTime.minus(TimeConverter.toTimestamp(it, TimeZone.systemDefault())).inWholeMinutes.toInt()
            } ?: 0
        }.let {
            expired = it > 120
            it
        }.let {
            data.departureTime?.toEpochMilliseconds(TimeZone.systemDefault()) ?: 0L
        } + 120 * 60000
    }

    override fun getRequest() = request

    override fun getRequestTimestamp() = requestTimestamp

    override fun getRoles() = roles

    /**
     * Every given bit must be set: with roles 0b101, 0b100 passes but 0b110 fails, and 0 always
     * passes.
     */
    override fun hasRoles(roles: Int): Boolean {
        return (getRoles() and roles) == roles
    }

    override fun isExpired() = expired

    fun setExpired(expired: Boolean): MutableConnectionHistoryItem {
        this.expired = expired
        return this
    }

    fun addRoles(roles: Int): MutableConnectionHistoryItem {
        this.roles = this.roles or roles
        return this
    }

    fun removeRoles(roles: Int): MutableConnectionHistoryItem {
        this.roles = this.roles and roles.inv()
        return this
    }

    fun setRequest(request: ConnectionRequest2?): MutableConnectionHistoryItem {
        this.request = request
        return this
    }

    fun setRequestTimestamp(requestTimestamp: Instant?): MutableConnectionHistoryItem {
        this.requestTimestamp = requestTimestamp
        return this
    }

    companion object
}
