/*
 * Adds a SegmentPair of the fixed path, each reported location and its distance to a
 * PriorityQueue.
 */
package talnolor

import java.util.PriorityQueue

internal class PathQueueAdder(private val queue: PriorityQueue<SegmentPair>, private val path: LocationSummary) : Function2<LocationSummary, Int, Unit> {
    override fun invoke(p: LocationSummary, distance: Int) {
        queue.add(SegmentPair(path, p, distance))
    }
}
