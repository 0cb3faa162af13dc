package de.talnolor.data.rss

import talnolor.Timestamp
import java.time.Instant

/**
 * The fields match the event table, except that receivedTime and visitTime hold what the table
 * stores as receivedDate and visitDate.
 */
data class RssEvent(
    val id: String,
    val message: String,
    val receivedTime: Timestamp,
    val visitTime: Timestamp?,
    val pushId: String,
    val channelId: String
) {
    /** The event of a channel's push subscription, received now and not yet visited. */
    constructor(channelId: String, pushId: String) :
        this("$pushId:$channelId", "", Timestamp(Instant.now()), null, pushId, channelId)
}
