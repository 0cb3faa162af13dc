/*
 * Wraps one search result's connections with its messages, sort mode, request parameters, scroll
 * flags, update time and offline flag. It acts both as a read-only List of those connections and
 * as an expandable group whose children are the same connections. Equality and hashing cover every
 * constructor value, while the combined interval subscription state is worked out from the
 * connections on first use.
 */
package talnolor

import java.util.ArrayList
import kotlinx.datetime.Instant

/** The connections of a search result under the name the overview gives them. */
typealias ConnectionResult = ConnectionHolder

/**
 * List members such as size, get and iterator are delegated to the connections ArrayList, so they
 * read the same instance that getChildren and getConnections return.
 */
class ConnectionHolder(
    @JvmField val connections: ArrayList<Connection>,
    override val messages: List<Message>,
    val sortType: SortMode?,
    val requestParams: TalnolorRequestParams?,
    val isScrollUpPossible: Boolean,
    val isScrollDownPossible: Boolean,
    val updateTime: Instant?,
    val isOffline: Boolean,
    @JvmField val intervalSubscriptionRequestId: String?,
) : List<Connection> by connections, ExpandableGroup {
    fun getConnections(): List<Connection> {
        return connections
    }

    override fun getChildren(): List<ChildMessageItem> = connections

    /**
     * Built on first access and then cached; later changes to the underlying list are not
     * reflected. Without an interval subscription, or with none of the connections subscribed,
     * NO; with all of them YES; else PARTIAL.
     */
    val intervalSubscriptionState: SubscriptionState by lazy {
        when {
            // An empty list also gives NO here, because all on no elements is true. Example with a
            // request id: YES, YES, NO fails both checks and becomes PARTIAL.
            intervalSubscriptionRequestId == null || connections.all { it.intervalSubscriptionState == SubscriptionState.NO } -> SubscriptionState.NO
            connections.all { it.intervalSubscriptionState == SubscriptionState.YES } -> SubscriptionState.YES
            else -> SubscriptionState.PARTIAL
        }
    }

    /**
     * Compares every constructor value; intervalSubscriptionState is derived and deliberately left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionHolder) return false

        // ArrayList equality compares element by element in order, so the same connections in a
        // different order make two holders unequal.
        if (connections != other.connections) return false
        if (messages != other.messages) return false
        if (sortType != other.sortType) return false
        if (requestParams != other.requestParams) return false
        if (isScrollUpPossible != other.isScrollUpPossible) return false
        if (isScrollDownPossible != other.isScrollDownPossible) return false
        if (updateTime != other.updateTime) return false
        if (isOffline != other.isOffline) return false
        if (intervalSubscriptionRequestId != other.intervalSubscriptionRequestId) return false

        return true
    }

    /**
     * Mixes the same nine values as equals with the usual multiply-by-31 step, counting null as 0,
     * so equal holders hash equal.
     */
    override fun hashCode(): Int {
        var result = connections.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + (sortType?.hashCode() ?: 0)
        result = 31 * result + (requestParams?.hashCode() ?: 0)
        result = 31 * result + isScrollUpPossible.hashCode()
        result = 31 * result + isScrollDownPossible.hashCode()
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + isOffline.hashCode()
        result = 31 * result + (intervalSubscriptionRequestId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConnectionHolder(connections=$connections, messages=$messages, sortType=$sortType, requestParams=$requestParams, isScrollUpPossible=$isScrollUpPossible, isScrollDownPossible=$isScrollDownPossible, updateTime=$updateTime, isOffline=$isOffline, intervalSubscriptionRequestId=$intervalSubscriptionRequestId)"
    }
}
