/*
 * Holds only a prefixed log tag, exposed to Java as a static field.
 */
package talnolor

class BatteryChargeTracker {

    companion object {
        @JvmField
        val TAG: String = LogTags.tagWithPrefix("BatteryChrgTracker")
    }

}
