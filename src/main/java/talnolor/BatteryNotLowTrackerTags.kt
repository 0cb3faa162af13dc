/*
 * Holds the battery-not-low tracker's log tag, built through LogTags.tagWithPrefix.
 */
package talnolor

object BatteryNotLowTrackerTags {
    val TAG: String = LogTags.tagWithPrefix("BatteryNotLowTracker")
}
