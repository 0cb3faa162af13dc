package talnolor

import de.talnolor.data.LinePushAbo

/**
 * The line subscriptions of the device's user on the push server, as the line page reads them.
 */
class SubscriptionResult(val subscriptions: List<LinePushAbo>) {

    /** The subscriptions of a line (the page's node id), in list order. */
    fun getAbos(nodeId: String): List<LinePushAbo> = subscriptions.filter { it.nodeId == nodeId }

    fun getSubscriptionsForNode(nodeId: String): List<LinePushAbo> = getAbos(nodeId)

    /** The line of the subscription with this id, or null when there is none. */
    fun findAboId(id: String): String? = subscriptions.firstOrNull { it.id == id }?.nodeId
}
