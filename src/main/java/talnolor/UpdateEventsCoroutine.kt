/*
 * Builds PushEvent entries from the push sync response for each subscription item id the push data
 * contains, then stores them.
 */
package talnolor

import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.push.PushData

class UpdateEventsCoroutine(
    private val pushSync: PushSync,
    private val events: ArrayList<PushEvent>,
    private val channels: MutableList<PushAbo>,
) {

    @Suppress("unused")
    suspend fun invoke(pushData: PushData) {
        // The first result holding an AboSearchResult is used; if none is found, it throws
        // PushException with code -2.
        val serviceResult = pushSync.response.serviceResults.firstOrNull { it.result is AboSearchResult }
            ?: throw PushException(-2, "SubscriptionSearch missing")
        val aboSearchResult = serviceResult.result as AboSearchResult?
            ?: throw AssertionError("res == null")
        // Ids are gathered from user, channel, subscription, alarm, then trip items; a repeated id
        // adds its events twice.
        val itemIds = mutableListOf<String>().apply {
            aboSearchResult.userItems.forEach { userItem ->
                add("" + userItem.id)
            }
            aboSearchResult.channelItems.forEach { channelItem ->
                add("" + channelItem.id)
            }
            aboSearchResult.subscriptionItems.forEach { subscriptionItem ->
                add("" + subscriptionItem.id)
            }
            aboSearchResult.alarmItems.forEach { alarmItem ->
                add("" + alarmItem.id)
            }
            aboSearchResult.tripItems.forEach { tripItem ->
                add("" + tripItem.id)
            }
        }
        itemIds.forEach { itemId ->
            if (pushData.containsId(itemId)) {
                // Adds one event per index below countFor(itemId); a count of zero adds none.
                for (i in 0 until pushSync.countFor(itemId)) {
                    var ts = pushSync.timestampAt(i, itemId)
                    val text = pushSync.eventTextAt(i, itemId)
                    val item = PushEvent(itemId, ts, text)
                    channels.forEach { channel: PushAbo ->
                        if (channel.id == itemId) {
                            item.setTimestamp(ts)
                        }
                    }
                    events.add(item)
                }
            }
        }
        // The list belongs to the caller, so entries already in it are stored too, and the caller
        // sees the new ones.
        pushData.storeEvents(events)
    }
}
