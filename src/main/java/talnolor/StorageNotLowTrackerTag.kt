/*
 * Holds a prefixed log tag and a count starting at zero.
 */
package talnolor

object StorageNotLowTrackerTag {
    private val TAG = tagWithPrefix("StorageNotLowTracker")
    @JvmField
    val initialCount: Int = 0
}
