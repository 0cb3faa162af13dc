package talnolor

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

typealias PushEvents = PushUpdateEvents

/**
 * Push state changes (registration, new or read messages) for the views that show them, such as
 * the drawer's push badge.
 */
object PushUpdateEvents {
    val updates = MutableLiveData<Event<String>>()

    /** True while the subscriptions are updated from the push server. */
    val updating = MutableLiveData(false)

    /** A subscription refreshed after its message came in (its sid). */
    val subscriptionUpdated get() = updates
}
