package talnolor

import de.talnolor.data.tracking.TrackingEvent

/** The debug tracker's log of tracking calls. */
interface TrackingEventDao {
    fun insert(event: TrackingEvent)

    /** Every logged call, oldest first. */
    fun getAll(): List<TrackingEvent>
}
