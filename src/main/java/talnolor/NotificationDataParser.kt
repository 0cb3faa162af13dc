/*
 * Reads an Intent from a notification Bundle into NotificationData, and adds a PacketOutput helper
 * that writes a two-byte short.
 */
package talnolor

import android.content.Intent
import android.os.Bundle

object NotificationDataParser : DataParser {
    override fun parseNotification(notificationData: ResultSource?): NotificationData? {
        // A null argument throws, and data that is not a Bundle fails the cast.
        val notificationResource = notificationData!!.getData() as Bundle
        val notificationData1: Intent? = notificationResource.getParcelable("notification_data")
        // Without a "notification_data" entry the result is null.
        return notificationData1?.let { NotificationData(it) }
    }
}

// Writes the value directly into the tail if it has room, otherwise through a fresh write head.
fun PacketOutput.writeShort(value: Short) {
    val position = tailPosition
    // The fast path needs more than 2 free bytes, so a tail with exactly 2 left still goes through
    // the write head.
    if (tailEndExclusive - position > 2) {
        tailPosition = position + 2
        tailMemory.putShort(position, value)
    } else {
        val buffer = prepareWriteHead(2)
        val writePosition = buffer.writePosition
        val remaining = buffer.limit - writePosition
        if (remaining < 2) {
            throw BufferSpaceException("short integer", 2, remaining)
        }
        buffer.memory.putShort(writePosition, value)
        buffer.commitWritten(2)
        afterHeadWrite()
    }
}
