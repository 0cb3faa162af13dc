/*
 * Records a push message received for a subscription id.
 */
package de.talnolor.data

import talnolor.Timestamp

data class PushEvent(
    val aboId: String,
    val received: Timestamp,
    val message: String,
) {

    var timestamp: Timestamp? = null

    var id = 0

    /**
     * An event is new until it gets a timestamp that is not earlier than its received time.
     */
    val isNew: Boolean
        get() = this.timestamp == null || this.timestamp!!.instant < this.received.instant

    override fun toString(): String = "PushEvent(aboId=$aboId, received=$received, message=$message)"

}
