package talnolor

import de.talnolor.utils.livedata.postEvent

/**
 * The end of a sync of the subscriptions with the push server, told to the views that show push
 * state (the push badge, the push centre's list).
 */
object PushSyncEvents {
    @JvmStatic
    fun notifySyncFinished() = PushUpdateEvents.updates.postEvent("")

    /** The push state changed outside a sync (the user's push data deleted, a subscription deleted). */
    @JvmStatic
    fun notifyChanged() = notifySyncFinished()
}

/** The push sync's change notice under the names its steps call. */
typealias SyncNotifier = PushSyncEvents
typealias PushSyncNotifier = PushSyncEvents
