package talnolor

import android.content.Context

class NearbyLocationOverlay(context: Context, location: Location) : LocationState(context, location) {
    var enabled: Boolean = false

    /**
     * Counts as IP type only while enabled, which starts false.
     */
    override fun isIpType(): Boolean {
        return enabled
    }

    override fun getMaxLines(): Int {
        return 1
    }
}
