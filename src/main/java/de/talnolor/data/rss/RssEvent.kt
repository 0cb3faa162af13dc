package de.talnolor.data.rss

import talnolor.Timestamp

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
)
