package talnolor

import de.talnolor.utils.livedata.postEvent

/**
 * The end of a sync of the subscriptions with the push server, told to the views that show push
 * state (the push badge, the push centre's list).
 */
object PushSyncEvents {
    @JvmStatic
    fun notifySyncFinished() = PushUpdateEvents.updates.postEvent("")
}
